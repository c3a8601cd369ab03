/*
 * Delivers the outcome of the email login started by UserPresenterHolder to its UserView. Progress
 * is dismissed either way, then showUser gets the parsed user on a response.
 */
package app.user.ui;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.UserEntity;

import retrofit2.Response;

public class UserCallback extends BaseCallback<UserEntity> {
    public final UserPresenterHolder presenterHolder;

    public UserCallback(UserPresenterHolder presenterHolder) {
        this.presenterHolder = presenterHolder;
    }

    @Override
    public void onFailure(retrofit2.Call<UserEntity> call, Throwable t) {
        // Failure is shown as a failed login, with no user, and the Throwable is dropped.
        if (presenterHolder.view == null) return;
        presenterHolder.view.dismissProgress();
        presenterHolder.view.showUser(null);
    }

    @Override
    public void onResponse(retrofit2.Call<UserEntity> call, Response<UserEntity> response) {
        // A detached view means the result is discarded.
        if (presenterHolder.view == null) return;
        presenterHolder.view.dismissProgress();
        // body() is passed whatever the status code, so a non-2xx response also reaches showUser
        // as null, the same as a failure.
        presenterHolder.view.showUser(response.body());
    }
}
