package app.roster.ui;

import app.base.callback.BaseCallback;
import c0.c0_2;

import java.util.List;

/**
 * Ignores responses that arrive after the view is gone.
 */
public final class RosterResponseCallback extends BaseCallback {
    public final RosterPresenter presenter;

    @Override
    public void onResponse(c0.d call, c0_2 response) {
        if (this.presenter.view == null) {
            return;
        }

        RosterView rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            // The response's b field is cast to List without a check.
            rosterView.showUsers((List) response.b);
        }

    }

    public RosterResponseCallback(RosterPresenter presenter) {
        this.presenter = presenter;
    }
}
