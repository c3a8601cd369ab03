package app.forms.result;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;
import c0.d;

import x.o.c.Intrinsics;

/**
 * Handles the result save call for ResultView. A detached view makes both outcomes do nothing.
 */
public final class ResultCallback extends BaseCallback<BaseEntity> {

    public final ResultPresenter presenter;

    public ResultCallback(ResultPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void a(d<BaseEntity> call, Throwable t) {
        Intrinsics.e(call, "call");
        Intrinsics.e(t, "t");
        final ResultView view = presenter.view;
        if (view == null) return;
        // A failed call only dismisses progress.
        view.dismissProgress();
    }

    @Override
    public void b(d<BaseEntity> call, c0_2<BaseEntity> response) {
        Intrinsics.e(call, "call");
        Intrinsics.e(response, "response");
        final ResultView view = presenter.view;
        if (view == null) return;
        // A null entity skips onResultSaved but still dismisses progress. createNew is true only
        // for "added".
        BaseEntity baseEntity = response.b;
        if (baseEntity != null) {
            view.onResultSaved(Intrinsics.areEqual(baseEntity.getResult(), "added"));
        }
        presenter.view.dismissProgress();
    }
}
