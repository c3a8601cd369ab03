/*
 * Turns the status and text result of a media response into a list of MediaEntity, parsed from
 * JSON with Gson, and hands it to the view's showMedia. A false status or any exception while
 * parsing leads to showMedia with null instead.
 */
package app.ui.reflection.data;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.MediaEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.StatusListener;

import java.util.List;

public class MediaListener implements StatusListener {

    @NonNull
    private final ReflectionPresenter presenter;

    private final boolean refresh;

    public MediaListener(@NonNull ReflectionPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onStatusChanged(boolean status, String result) {
        if (presenter.view == null) return;
        if (status) {
            try {
                // The anonymous TypeToken subclass keeps the generic List<MediaEntity> type so
                // Gson builds entries of that class. The return skips the null fallback below.
                final List<MediaEntity> mediaEntities = new Gson().fromJson(result, new TypeToken<List<MediaEntity>>() {
                }.getType());
                presenter.view.showMedia(mediaEntities, refresh);
                return;
            } catch (Exception ignored) {
            }
        }
        // Parsing failed or the request was unsuccessful
        presenter.view.showMedia(null, refresh);
    }
}
