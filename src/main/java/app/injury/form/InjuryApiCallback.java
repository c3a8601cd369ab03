package app.injury.form;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import c0.c0_2;
import c0.d;

public class InjuryApiCallback extends BaseCallback<BaseEntity> {
    public final InjuryReportPresenter presenter;

    public InjuryApiCallback(InjuryReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(d<BaseEntity> call, c0_2<BaseEntity> response) {
        // The view may already be gone. Any response counts as success with an empty message.
        if (presenter.view == null) return;
        presenter.view.updateNatureOther(true, "");
    }

    @Override
    public void onFailure(d<BaseEntity> call, Throwable t) {
        if (presenter.view == null) return;
        presenter.view.updateNatureOther(false, t.getMessage());
    }
}
