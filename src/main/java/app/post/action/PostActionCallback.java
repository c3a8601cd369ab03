/*
 * Callbacks through which post actions report outcomes: deletion with a success flag, media item
 * actions, poll results, like updates and error messages.
 */
package app.post.action;

import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.PollResultEntity;

public interface PostActionCallback {
    void onPostDeleted(MediaEntity result, int position, boolean status);

    void onMediaItemAction(View view, MediaEntity media, int position);

    void onPollResult(PollResultEntity result, boolean status);

    void onLikeUpdated(MediaEntity result, int position);

    void onError(String message);
}
