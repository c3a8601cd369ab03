/*
 * Handles a server reply on behalf of RosterPresenter's view, returning early when no view is
 * attached.
 */
package app.roster.timesheet;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onResponse is overridden here. It dismisses progress, then reports whether the result equals
 * successfully_logged.
 */
public final class RosterUpdateCallback extends BaseCallback<BaseEntity> {
    public final RosterPresenter presenter;

    public RosterUpdateCallback(RosterPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // With no attached view the reply is dropped and progress is left as it is.
        if (null == presenter.view) {
            return;
        }

        presenter.view.dismissProgress();

        // A reply without a body ends here, after progress has been dismissed but with no
        // showLoading call.
        if (null == response.body()) {
            return;
        }

        presenter.view.showLoading(
                Intrinsics.areEqual(response.body().getResult(), "successfully_logged"));
    }
}
