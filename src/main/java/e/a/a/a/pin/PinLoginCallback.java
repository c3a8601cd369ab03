/*
 * Delivers the result of a PIN login to the PIN view: progress is dismissed first, then
 * onUserLoggedIn gets the response body, or null on a transport failure. An unsuccessful HTTP
 * response takes the success path, so its body, normally null, is passed along; nothing happens
 * without an attached view.
 */
package e.a.a.a.pin;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.Response;

public class PinLoginCallback extends BaseCallback<UserEntity> {
    public final PinPresenter presenter;

    public PinLoginCallback(PinPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void onFailure(Call<UserEntity> call, Throwable t) {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.view.dismissProgress();
        this.presenter.view.onUserLoggedIn(null);
    }

    @Override
    public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.view.dismissProgress();
        this.presenter.view.onUserLoggedIn(response.body());
    }
}
