package app.attendance3;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import c0.c0_2;
import c0.d;

/**
 * Loads a user and attaches the token it was requested with before showing it.
 */
public class TokenUserCallback extends BaseCallback<UserEntity> {

    public final AttendancePresenter presenter;
    public final String               token;

    public TokenUserCallback(final AttendancePresenter viewModel, final String token) {
        super();
        presenter = viewModel;
        this.token = token;
    }

    @Override
    public void a(final d<UserEntity> call, final Throwable t) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }

    @Override
    public void b(final d<UserEntity> call, final c0_2<UserEntity> response) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
            if (response.b != null) {
                response.b.setToken(this.token);
            }
            // A null body is still passed to showUser, without a token.
            presenter.view.showUser(response.b);
        }
    }
}
