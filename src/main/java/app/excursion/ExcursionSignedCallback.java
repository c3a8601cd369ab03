package app.excursion;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;
import c0.d;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports to the excursion screen whether the server marked the excursion as signed.
 */
public final class ExcursionSignedCallback extends BaseCallback<BaseEntity> {
    public final String[] args;
    public final ExcursionPresenter presenter;

    @Override
    public void b(d<BaseEntity> call, c0_2<BaseEntity> response) {
        ExcursionView view = (ExcursionView) this.presenter.view;
        // Returns without touching the view when it is detached or response.b is null.
        if (view == null) {
            return;
        }
        BaseEntity entity = (BaseEntity) response.b;
        if (entity == null) {
            return;
        }
        // The flag is true only for the result "excursion_signed". args needs at least two
        // entries.
        view.setExcursionSigned(Intrinsics.areEqual(entity.getResult(), "excursion_signed"), this.args[1]);
        this.presenter.view.dismissProgress();
    }

    public ExcursionSignedCallback(ExcursionPresenter excursionPresenter, String[] strArr) {
        this.presenter = excursionPresenter;
        this.args = strArr;
    }
}
