/*
 * Completes a status update by ending the view's progress and then showing the outcome. The update
 * counts as a success only when the response entity is non-null and its result is "added", the
 * same word the add flow checks. If no view is attached, nothing happens.
 */
package e.a.a.a.addStatus;

import app.base.ViewModelView;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AddStatusSuccessObserver<T> implements Consumer {
    public final AddStatusPresenter presenter;

    public AddStatusSuccessObserver(AddStatusPresenter addStatusPresenter) {
        this.presenter = addStatusPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        BaseEntity entity = (BaseEntity) value;
        AddStatusPresenter addStatusPresenter = this.presenter;
        ViewModelView viewModelView = addStatusPresenter.view;
        if (viewModelView != null) {
            ((AddStatusView) viewModelView).dismissProgress();
            ((AddStatusView) addStatusPresenter.view).showStatus(entity != null && Intrinsics.areEqual(entity.getResult(), "added"));
        }
    }
}
