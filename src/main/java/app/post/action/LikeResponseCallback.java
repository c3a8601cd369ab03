/*
 * Applies a like response to the local media entity, then tells the callback, which happens
 * whether or not a body arrived.
 */
package app.post.action;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.MediaEntity;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collection;

public final class LikeResponseCallback extends BaseCallback<MediaEntity> {
    public final MediaEntity media;
    public final PostActionCallback callback;
    public final int position;

    public LikeResponseCallback(MediaEntity media, PostActionCallback callback, int position) {
        super();
        this.media = media;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onResponse(Call<MediaEntity> call, Response<MediaEntity> response) {
        MediaEntity body = response.body();
        if (body != null) {
            media.setLikes(body.getTotalLikes());
            Collection<?> likedBy = body.getLikedBy();
            // The liked-by list is replaced only by a non-empty one, so an empty list keeps the
            // old entries; the like count is taken from any body.
            if (likedBy != null && !likedBy.isEmpty()) {
                media.setLikedBy(body.getLikedBy());
            }
        }

        callback.onLikeUpdated(media, position);
    }
}
