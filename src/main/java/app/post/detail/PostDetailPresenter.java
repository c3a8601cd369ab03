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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PostDetailPresenter extends BaseViewModel<PostDetailView> {

    /**
     * Fetches a post with its comments and hands them to the view, passing load through unchanged.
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
                if (PostDetailPresenter.this.view == null) {
                    return;
                }
                MediaEntity post = response.body();
                PostDetailView view;
                List<BaseEntity> list = null;
                // A null result counts as found; only a null body or "media_not_found" leaves the
                // list null.
                if (post != null && (post.getResult() == null || !Objects.equals(post.getResult(), "media_not_found"))) {
                    // The post comes first, followed by its comments in server order.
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
                // Receives null when the post is missing or not found.
                view.showPostWithComments(list, load);

                PostDetailView v2 = PostDetailPresenter.this.view;
                v2.dismissProgress();
            }
        });
    }
}
