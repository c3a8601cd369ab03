/*
 * Delivers a fetched user list to the presenter's view and then dismisses progress. The body is
 * passed on as it is, so views get null when Retrofit returns no body, as it does for non-2xx
 * replies. Failures only dismiss progress.
 */
package app.users;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import retrofit2.Response;

import java.util.List;

public class UserListCallback extends BaseCallback<List<UserEntity>> {

    public final UserPresenter presenter;

    public UserListCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        if (presenter.view != null) {
            presenter.view.showUsers(response.body());
            presenter.view.dismissProgress();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<UserEntity>> call, Throwable t) {
        if (presenter.view != null)
            presenter.view.dismissProgress();
    }
}
