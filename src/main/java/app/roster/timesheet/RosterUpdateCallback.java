package app.roster.timesheet;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import c0.Call;
import c0.Response;

import x.o.c.Intrinsics;

/**
 * Only b is overridden here. It dismisses progress, then reports whether the result equals
 * successfully_logged.
 */
public final class RosterUpdateCallback extends BaseCallback<BaseEntity> {
    public final RosterPresenter presenter;

    public RosterUpdateCallback(RosterPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (null == presenter.view) {
            return;
        }

        presenter.view.dismissProgress();

        // With no body, progress is dismissed but showLoading is never called.
        if (null == response.b) {
            return;
        }

        presenter.view.showLoading(
                Intrinsics.a(response.b.getResult(), "successfully_logged"));
    }
}
