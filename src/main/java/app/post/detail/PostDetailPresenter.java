/*
 * Loads a post with its comments and sends view, comment, delete and like requests to the sleep
 * service. Each request reads credentials and ids from CustomPreferences, each defaulting to an
 * empty string, and builds a new SleepServiceClient. Activity and comment requests come back
 * through PostRefreshCallback, which reloads on any response; likes reload through
 * PostLikeCallback only when the result is "liked". Deletion reports through CommentDeleteCallback
 * instead.
 */
package app.post.detail;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.MediaEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PostDetailPresenter extends BaseViewModel<PostDetailView> {

    /**
     * postId must not be null, because requireNonNull throws before any request is sent; load is
     * passed unchanged to showPostWithComments.
     */
    public final void loadPost(String postId, boolean load) {
        new SleepServiceClient().sleepService.getPostDetail(
                CustomPreferences.getString("pref_user_id", ""),
                CustomPreferences.getString("pref_user_tkn", ""),
                CustomPreferences.getString("pref_centre_id", ""),
                Objects.requireNonNull(postId)
        ).enqueue(new BaseCallback<MediaEntity>() {
            @Override
            public void onFailure(Call<MediaEntity> call, Throwable t) {
                PostDetailView view = PostDetailPresenter.this.view;
                if (view != null) view.dismissProgress();
            }

            @Override
            public void onResponse(Call<MediaEntity> call, Response<MediaEntity> response) {
                // Dropping the response once the view is detached also keeps the view calls below
                // from dereferencing null.
                if (PostDetailPresenter.this.view == null) {
                    return;
                }
                MediaEntity post = response.body();
                PostDetailView view;
                List<BaseEntity> list = null;
                // A post is shown unless the body is null or its result is "media_not_found"; a
                // null result still counts as found. For example, a body whose result is
                // "media_not_found" leads to showPostWithComments(null, load).
                if (post != null && (post.getResult() == null || !Objects.equals(post.getResult(), "media_not_found"))) {
                    // The post itself goes at index 0, followed by its comments in the order
                    // getAllComments returns them.
                    list = new ArrayList<>();
                    list.add(post);

                    if (post.getAllComments() != null) {
                        List<CommentEntity> allComments = post.getAllComments();
                        list.addAll(allComments);
                    }
                    view = PostDetailPresenter.this.view;
                } else {
                    view = PostDetailPresenter.this.view;
                }
                view.showPostWithComments(list, load);

                // Progress is dismissed after the list is shown, on both the found and the
                // not-found path.
                PostDetailPresenter.this.view.dismissProgress();
            }
        });
    }

    /**
     * Records that the post was viewed, then reloads it through PostRefreshCallback.
     */
    public final void fetchPost(String postId) {
        // Keys are capitalised and nested under "activity"; renaming either changes the body the
        // service receives.
        JsonObject activity = new JsonObject();
        activity.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        activity.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        activity.addProperty("PostId", postId);
        activity.addProperty("UserType", CustomPreferences.getString("pref_user_type", ""));
        activity.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        activity.addProperty("Username", UserNameKt.getFullName());
        JsonObject body = new JsonObject();
        body.add("activity", activity);
        new SleepServiceClient().sleepService.submitPostActivity(body).enqueue(new PostRefreshCallback(this, postId));
    }

    /**
     * Adds a comment, with an optional media URL, to the post, then reloads the post with its
     * comments through PostRefreshCallback.
     */
    public final void addComment(String postId, String comment, String mediaUrl) {
        JsonObject item = new JsonObject();
        item.addProperty("PostId", postId);
        item.addProperty("Comment", comment);
        // A null mediaUrl is sent as an empty string, so the key is present even for text-only
        // comments.
        item.addProperty("MediaUrl", mediaUrl == null ? "" : mediaUrl);
        item.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        item.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        item.addProperty("UserType", CustomPreferences.getString("pref_user_type", ""));
        item.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        item.addProperty("Username", UserNameKt.getFullName());
        JsonObject body = new JsonObject();
        body.add("comment", item);
        new SleepServiceClient().sleepService.addPostComment(body).enqueue(new PostRefreshCallback(this, postId));
    }

    /**
     * Deletes one comment of the post; CommentDeleteCallback reports the result.
     */
    public final void deleteComment(String commentId, String postId) {
        // Only ids and credentials are sent; no user type or username is included, unlike in the
        // other writes.
        JsonObject item = new JsonObject();
        item.addProperty("Id", commentId);
        item.addProperty("PostId", postId);
        item.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        item.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        item.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        JsonObject body = new JsonObject();
        body.add("comment", item);
        // Deletion does not reload the post; the view gets only the boolean outcome.
        new SleepServiceClient().sleepService.deletePostComment(body).enqueue(new CommentDeleteCallback(this));
    }

    /**
     * Likes a comment of the post; on "liked" PostLikeCallback reloads the post.
     */
    public final void likeComment(String postId, CommentEntity comment) {
        JsonObject activity = new JsonObject();
        // comment must be non-null because its id is read directly.
        activity.addProperty("CommentId", comment.getId());
        activity.addProperty("PostId", postId);
        activity.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        activity.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        activity.addProperty("Username", UserNameKt.getFullName());
        JsonObject body = new JsonObject();
        body.add("activity", activity);
        new SleepServiceClient().sleepService.likePostComment(body).enqueue(new PostLikeCallback(this, postId));
    }
}
