/*
 * Screen contract: showMedia gets media or null; showUploadResult gets an outcome with message.
 */
package app.feed.collage;

import app.base.ViewModelView;
import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;

public interface CollageView extends ViewModelView {
    void showMedia(ArrayList<MediaEntity> media, boolean appendMode);

    void showUploadResult(boolean success, String result);
}
