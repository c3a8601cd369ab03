/*
 * Completes a user-related request by dismissing progress and showing the result string from the
 * returned entity. Nothing reaches the view once it has detached. A missing body, which Retrofit
 * gives for non-2xx replies, skips the message.
 */
package app.users;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Response;

public class EntityCallback extends BaseCallback<BaseEntity> {

    public final UserPresenter presenter;

    public EntityCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {

        if (presenter.view != null) {
            presenter.view.dismissProgress();
            if (response.body() != null)
                presenter.view.showMessage2(response.body().getResult());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<BaseEntity> call, Throwable t) {
        if (presenter.view != null)
            presenter.view.dismissProgress();
    }
}
