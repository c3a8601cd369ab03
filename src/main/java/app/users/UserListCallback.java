package app.users;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import c0.c0_2;

import java.util.List;

public class UserListCallback extends BaseCallback<List<UserEntity>> {

    public final UserPresenter presenter;

    public UserListCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(c0.d<List<UserEntity>> call, c0_2<List<UserEntity>> response) {
        // The view may be detached before the reply arrives, so both updates are skipped when it
        // is null.
        if (presenter.view != null) {
            presenter.view.showUsers(response.b);
            presenter.view.dismissProgress();
        }
    }

    @Override
    public void a(c0.d<List<UserEntity>> call, Throwable t) {
        // On failure the user list is left unchanged.
        if (presenter.view != null)
            presenter.view.dismissProgress();
    }
}
