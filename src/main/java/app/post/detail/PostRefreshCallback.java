/*
 * Reloads the post after a write request: any response triggers loadPost with load true, while a
 * transport failure only dismisses progress.
 */
package app.post.detail;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class PostRefreshCallback extends BaseCallback<BaseEntity> {

    public final PostDetailPresenter presenter;
    public final String postId;

    public PostRefreshCallback(PostDetailPresenter presenter, String postId) {
        this.presenter = presenter;
        this.postId = postId;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        PostDetailView view = presenter.view;
        if (view != null) view.dismissProgress();
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // The body is not inspected, so even a response reporting an error leads to a reload; the
        // check only skips it when no view is attached.
        if (presenter.view == null) {
            return;
        }
        presenter.loadPost(postId, true);
    }
}
