/*
 * Retrofit callback for a user load. Either outcome dismisses progress, then passes the view a
 * user, or null, together with the remember-user flag captured at construction. The password given
 * at construction is copied onto a returned user before it reaches the view. Nothing happens while
 * no view is attached.
 */
package app.setting;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Response;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class UserCallback extends BaseCallback<UserEntity> {
    public final UserPresenter presenter;
    public final String password;
    public final boolean rememberUser;

    @Override
    public void onFailure(retrofit2.Call<UserEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ViewModelView view = presenter.view;
        if (view == null) {
            return;
        }
        ((UserView) view).dismissProgress();
        ((UserView) presenter.view).onUserLoaded(null, rememberUser);
    }

    @Override
    public void onResponse(retrofit2.Call<UserEntity> call, Response<UserEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ViewModelView view = presenter.view;
        if (view == null) {
            return;
        }
        ((UserView) view).dismissProgress();
        // Null for an unsuccessful response, which then reaches onUserLoaded as null, like a
        // failure.
        UserEntity body = response.body();
        if (body != null) {
            // Copies the password supplied with the request onto the returned user, so the view
            // receives both together.
            body.setPassword(password);
        }
        ((UserView) presenter.view).onUserLoaded(body, rememberUser);
    }

    public UserCallback(UserPresenter presenter, String password, boolean rememberUser) {
        this.presenter = presenter;
        this.password = password;
        this.rememberUser = rememberUser;
    }

}
