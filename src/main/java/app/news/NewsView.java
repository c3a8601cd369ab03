/*
 * Display contract for the news screen: receives the parsed article list.
 */
package app.news;

import java.util.List;

import app.base.ViewModelView;

public interface NewsView extends ViewModelView {
    void showNews(List<com.prof.rssparser.Article> list);
}
