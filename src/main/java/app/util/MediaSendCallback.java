/*
 * Retrofit callback that, once a user list arrives, ends the view's progress and forwards the list
 * with the held media to WebLinks.MediaSender.
 */
package app.util;

import android.content.Context;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class MediaSendCallback extends BaseCallback<List<UserEntity>> {
    public final ViewModelView listener;
    public final Context context;
    public final MediaEntity media;

    public MediaSendCallback(ViewModelView listener, Context context, MediaEntity media) {
        this.listener = listener;
        this.context = context;
        this.media = media;
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call,
        Response<List<UserEntity>> response
    ) {
        // With no listener nothing happens, so the media is not sent either.
        if (listener == null) return;
        listener.dismissProgress();
        // The body may be null and is passed on unchecked.
        WebLinks.MediaSender.sendMedia(context, response.body(), media);
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        if (listener == null) return;
        // A failed call only ends the progress; no media is sent.
        listener.dismissProgress();
    }
}
