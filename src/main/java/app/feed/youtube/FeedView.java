/*
 * Contract for the YouTube list; showFeeds may receive null.
 */
package app.feed.youtube;

import app.base.ViewModelView;
import au.com.dortelio.entity.YoutubeFeed;

import java.util.List;

public interface FeedView extends ViewModelView {

    void showFeeds(List<YoutubeFeed> resp);
}
