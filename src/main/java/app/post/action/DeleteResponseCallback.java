/*
 * Retrofit callback for a delete request that reports to the PostActionCallback with the media and
 * position it was built with. Success is true only when a body arrives whose result is
 * "post_deleted"; a missing body or any other result reports false.
 */
package app.post.action;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteResponseCallback extends BaseCallback<BaseEntity> {
    public final PostActionCallback callback;
    public final MediaEntity media;
    public final int position;

    public DeleteResponseCallback(PostActionCallback callback, MediaEntity media, int position) {
        super();
        this.callback = callback;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity body = response.body();
        callback.onPostDeleted(
                media,
                position,
                body != null && "post_deleted".equals(body.getResult()));
    }
}
