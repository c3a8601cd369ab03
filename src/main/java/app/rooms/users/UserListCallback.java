package app.rooms.users;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import c0.c0_2;
import c0.d;

import java.util.List;

/**
 * Delivers room users to the room user view. It does nothing when the view is detached.
 */
public class UserListCallback extends BaseCallback<List<UserEntity>> {
    public final RoomUserPresenter presenter;

    public UserListCallback(final RoomUserPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(final d<List<UserEntity>> call, final Throwable t) {
        final ViewModelView view = this.presenter.view;
        if (view == null) {
            return;
        }
        ((RoomUserView) view).dismissProgress();
    }

    @Override
    public void onResponse(final d<List<UserEntity>> call, final c0_2<List<UserEntity>> apiResponse) {
        final ViewModelView view = this.presenter.view;
        if (view == null) {
            return;
        }
        ((RoomUserView) view).showUsers(apiResponse.b);
    }
}
