/*
 * Tells the post detail view whether a comment deletion succeeded, which is true only when the
 * body's result is "comment_deleted".
 */
package app.post.detail;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;

public final class CommentDeleteCallback extends BaseCallback<BaseEntity> {

    public final PostDetailPresenter presenter;

    public CommentDeleteCallback(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        PostDetailView view = presenter.view;
        if (view == null) {
            return;
        }

        // A null body counts as failure, so an attached view always receives an answer.
        boolean success = false;
        Object entity = response.body();
        if (entity != null) {
            success = Objects.equals(((BaseEntity) entity).getResult(), "comment_deleted");
        }
        view.showCommentDeleted(success);
    }
}
