package app.user.ui;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.UserEntity;

import c0.c0_2;

/**
 * Progress is dismissed on both outcomes. Calls are skipped when no view is attached.
 */
public class UserCallback extends BaseCallback<UserEntity> {
    public final UserPresenterHolder presenterHolder;

    public UserCallback(UserPresenterHolder presenterHolder) {
        this.presenterHolder = presenterHolder;
    }

    @Override
    public void onFailure(c0.d<UserEntity> call, Throwable t) {
        // Failure only hides progress, and the Throwable is dropped.
        if (presenterHolder.view == null) return;
        presenterHolder.view.dismissProgress();
    }

    @Override
    public void onResponse(c0.d<UserEntity> call, c0_2<UserEntity> response) {
        if (presenterHolder.view == null) return;
        presenterHolder.view.dismissProgress();
        presenterHolder.view.showUser(response.b);
    }
}
