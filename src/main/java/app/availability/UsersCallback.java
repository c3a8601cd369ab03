/*
 * Handles the user-list request on the availability screen. A failure hides progress, and a
 * success passes the list to the attached view.
 */
package app.availability;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class UsersCallback extends BaseCallback<List<UserEntity>> {
    public final AvailabilityPresenter presenter;

    public UsersCallback(AvailabilityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        AvailabilityView view = presenter.view;
        if (null != view) {
            view.dismissProgress();
        }
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        AvailabilityView view = presenter.view;
        if (null != view) {
            // The body goes through unchecked, so an unsuccessful response reaches showUsers as
            // null, and this path does not call dismissProgress.
            view.showUsers(response.body());
        }
    }
}
