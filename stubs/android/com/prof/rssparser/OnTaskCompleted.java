/*
 * Stand-in for rss-parser's OnTaskCompleted (com.prof.rssparser), because rss-parser is not
 * served by the registry.
 */
package com.prof.rssparser;

import java.util.List;

public interface OnTaskCompleted {
    void onTaskCompleted(List<Article> list);

    void onError(Exception e);
}
