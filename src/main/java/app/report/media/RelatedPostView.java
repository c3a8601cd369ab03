/*
 * The callback that takes the media posts to show, plus a flag passed as linked.
 */
package app.report.media;

import au.com.dortelio.entity.MediaEntity;

import app.base.ViewModelView;

import java.util.ArrayList;

public interface RelatedPostView extends ViewModelView {

    void showPosts(ArrayList<MediaEntity> entities, boolean linked);
}
