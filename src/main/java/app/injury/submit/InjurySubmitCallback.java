package app.injury.submit;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;

import app.base.callback.BaseCallback;

public class InjurySubmitCallback extends BaseCallback<BaseEntity> {
    public final InjurySubmitPresenter presenter;

    public InjurySubmitCallback(InjurySubmitPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On failure only the progress is dismissed, and no message is shown.
     */
    @Override
    public void a(c0.d<BaseEntity> call, Throwable throwable) {
        InjurySubmitView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
    }

    @Override
    public void b(c0.d<BaseEntity> call, c0_2<BaseEntity> response) {
        InjurySubmitView view = presenter.view;
        // Needs both a view and a non-null response.b, or neither progress nor message is touched.
        if (view != null && response.b != null) {
            view.dismissProgress();
            presenter.view.showMessage3(response.b.getResult());
        }
    }
}
