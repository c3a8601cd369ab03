/*
 * Receives a loaded page of gallery media from MediaLoader, or null when loading failed or found
 * nothing.
 */
package app.forms.media;

import app.base.ViewModelView;

import au.com.dortelio.entity.MediaEntity;

import java.util.List;

public interface MediaView2 extends ViewModelView {

    void showMedia(List<MediaEntity> mediaEntities);
}
