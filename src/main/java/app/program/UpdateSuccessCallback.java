/*
 * Success consumer for a program update stream: it dismisses progress and then reports whether the
 * server result was exactly "updated".
 */
package app.program;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSuccessCallback<T> implements io.reactivex.functions.Consumer {
    public final ProgramPresenter presenter;

    public UpdateSuccessCallback(ProgramPresenter programPresenter) {
        this.presenter = programPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseEntity baseEntity = (BaseEntity) obj;
        ProgramView programView = this.presenter.view;
        if (programView != null) {
            programView.dismissProgress();
        }
        ProgramView programView2 = this.presenter.view;
        if (programView2 != null) {
            // A null entity, or a null or different result, gives false; areEqual compares without
            // throwing on null, so "updated" gives true and "Updated" gives false.
            programView2.showUpdateResult(baseEntity != null && Intrinsics.areEqual(baseEntity.getResult(), "updated"));
        }
    }
}
