/*
 * Fetches a user for a known token. Both outcomes dismiss progress. On a response, the token this
 * callback was created with is written onto the returned user before it is shown, so the view
 * receives a user that carries that token.
 */
package app.attendance3;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import retrofit2.Response;
import retrofit2.Call;

public class TokenUserCallback extends BaseCallback<UserEntity> {

    public final AttendancePresenter presenter;
    public final String               token;

    public TokenUserCallback(final AttendancePresenter viewModel, final String token) {
        super();
        presenter = viewModel;
        this.token = token;
    }

    @Override
    public void onFailure(final Call<UserEntity> call, final Throwable t) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }

    @Override
    public void onResponse(final Call<UserEntity> call, final Response<UserEntity> response) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
            if (response.body() != null) {
                response.body().setToken(this.token);
            }
            // A null body, for example from an error status, still reaches showUser as null.
            presenter.view.showUser(response.body());
        }
    }
}
