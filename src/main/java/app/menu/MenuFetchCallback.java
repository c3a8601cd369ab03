/*
 * Retrofit callback for a raw ResponseBody request. Both outcomes dismiss the view's progress, and
 * both return early when the presenter has no view. On a response, the body goes to
 * AppUtils.handleResponse. When the listener reports a true status, its content is parsed as a
 * list of UserEntity and passed to refreshChildren with the snack-bar flag set.
 */
package app.menu;

import android.app.Activity;

import app.base.callback.BaseCallback;
import app.util.StatusListener;

import retrofit2.Response;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFetchCallback extends BaseCallback<ResponseBody> {
    public final MenuPresenter presenter;
    public final Activity activity;

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (this.presenter.view == null) {
            return;
        }
        MenuView menuView = this.presenter.view;
        Intrinsics.checkNotNull(menuView);
        menuView.dismissProgress();
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (this.presenter.view == null) {
            return;
        }
        MenuView menuView = this.presenter.view;
        Intrinsics.checkNotNull(menuView);
        menuView.dismissProgress();
        app.util2.AppUtils.handleResponse(this.activity, response.body(), new StatusListener() {
            @Override
            public final void onStatusChanged(boolean status, String content) {
                if (status) {
                    // The view is read again here rather than reused from above, so a view
                    // detached since then is skipped.
                    if (MenuFetchCallback.this.presenter.view == null) {
                        return;
                    }
                    // UserListTypeToken supplies the generic list type Gson needs to build
                    // UserEntity objects. Without it, a raw List would be filled with untyped
                    // maps.
                    List list = (List) new Gson().fromJson(content, new UserListTypeToken().getType());
                    MenuFetchCallback.this.presenter.view.refreshChildren(list, true);
                }
            }
        });
    }

    public MenuFetchCallback(MenuPresenter presenter, Activity activity) {
        super();
        this.presenter = presenter;
        this.activity = activity;
    }
}
