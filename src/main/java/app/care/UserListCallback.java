/*
 * Delivers the user list to the care view, with null standing for a failed request. It returns
 * early when no view is attached.
 */
package app.care;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class UserListCallback extends BaseCallback<List<UserEntity>> {
    public final CarePresenter presenter;

    public UserListCallback(CarePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        if (null == presenter.view) {
            return;
        }
        presenter.view.showUsers(null);
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        if (null == presenter.view) {
            return;
        }
        // An unsuccessful response yields a null body, so showUsers sees null just as it does on
        // failure.
        presenter.view.showUsers(response.body());
    }
}
