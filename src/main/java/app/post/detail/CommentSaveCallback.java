/*
 * Passes the id from a saved-comment response to the post detail view through showSavedId.
 */
package app.post.detail;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class CommentSaveCallback extends BaseCallback<BaseEntity> {

    public final PostDetailPresenter presenter;

    public CommentSaveCallback(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Nothing reaches the view when the body is null or no view is attached, and no progress
        // is dismissed here.
        if (response.body() != null) {
            PostDetailView view = presenter.view;
            if (view != null) {
                Object entity = response.body();
                view.showSavedId(((BaseEntity) entity).getId());
            }
        }
    }
}
