package app.menu;

import android.app.Activity;

import app.base.callback.BaseCallback;
import app.util.StatusListener;

import c0.c0_2;

import com.google.gson.Gson;

import java.util.List;

import y.m0;

/**
 * Fetch callback. It dismisses progress on both outcomes, and only on success does it parse the
 * body into users and refresh the view.
 */
public final class MenuFetchCallback extends BaseCallback<m0> {
    public final MenuPresenter presenter;
    public final Activity activity;

    @Override
    public void onFailure(c0.d<m0> call, Throwable t) {
        x.o.c.h.e(call, "call");
        x.o.c.h.e(t, "t");
        if (this.presenter.view == null) {
            return;
        }
        MenuView menuView = (MenuView) this.presenter.view;
        x.o.c.h.c(menuView);
        menuView.dismissProgress();
    }

    @Override
    public void onResponse(c0.d<m0> call, c0_2<m0> response) {
        x.o.c.h.e(call, "call");
        x.o.c.h.e(response, "response");
        MenuView menuView = (MenuView) this.presenter.view;
        x.o.c.h.c(menuView);
        menuView.dismissProgress();
        r.t.n.u(this.activity, response.b, new StatusListener() {
            @Override
            public final void onStatusChanged(boolean status, String content) {
                if (status) {
                    if (MenuFetchCallback.this.presenter.view == null) {
                        return;
                    }
                    // The view is checked again here because this runs after the status check.
                    // Content is parsed as a list of UserEntity.
                    List list = (List) new Gson().fromJson(content, new UserListTypeToken().getType());
                    ((MenuView) MenuFetchCallback.this.presenter.view).refreshChildren(list, true);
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
