/*
 * Retrofit callback for loading users on the room-and-user screen. A failure only dismisses
 * progress, if the view is still attached.
 */
package app.rooms.users;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public class UserListCallback extends BaseCallback<List<UserEntity>> {
    public final RoomUserPresenter presenter;

    public UserListCallback(final RoomUserPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(final Call<List<UserEntity>> call, final Throwable t) {
        final ViewModelView view = this.presenter.view;
        if (view == null) {
            return;
        }
        ((RoomUserView) view).dismissProgress();
    }

    @Override
    public void onResponse(final Call<List<UserEntity>> call, final Response<List<UserEntity>> apiResponse) {
        // body() is passed as is; for a non-2xx response Retrofit gives null, so showUsers
        // receives null. Progress is not dismissed on this path.
        final ViewModelView view = this.presenter.view;
        if (view == null) {
            return;
        }
        ((RoomUserView) view).showUsers(apiResponse.body());
    }
}
