/*
 * Retrofit callback that passes the response body, cast to a list of users, to the roster view's
 * showUsers, and does nothing when no view is attached.
 */
package app.roster.ui;

import app.base.callback.BaseCallback;
import retrofit2.Response;

import java.util.List;

public final class RosterResponseCallback extends BaseCallback {
    public final RosterPresenter presenter;

    @Override
    public void onResponse(retrofit2.Call call, Response response) {
        if (this.presenter.view == null) {
            return;
        }

        RosterView rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            rosterView.showUsers((List) response.body());
        }

    }

    public RosterResponseCallback(RosterPresenter presenter) {
        this.presenter = presenter;
    }
}
