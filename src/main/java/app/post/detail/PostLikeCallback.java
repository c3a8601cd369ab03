/*
 * Handles a like response: when the body's result is "liked" it reloads the post with load set to
 * true; otherwise it only dismisses progress.
 */
package app.post.detail;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;

public final class PostLikeCallback extends BaseCallback<BaseEntity> {

    public final PostDetailPresenter presenter;
    public final String postId;

    public PostLikeCallback(PostDetailPresenter presenter, String postId) {
        this.presenter = presenter;
        this.postId = postId;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Object entity = response.body();
        boolean liked = entity != null
                && Objects.equals(((BaseEntity) entity).getResult(), "liked");
        if (liked) {
            presenter.loadPost(postId, true);
            // Progress is left to the reload, whose response handler dismisses it.
            return;
        }
        PostDetailView view = presenter.view;
        if (view != null) view.dismissProgress();
    }
}
