/*
 * Reports a finished add to the attached view: the add counts as successful only when the response
 * entity's result equals "added", and any other result shows as a failure. If no view is attached,
 * the response is dropped.
 */
package e.a.a.a.add;

import app.base.ViewModelView;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AddSuccessObserver<T> implements Consumer {
    public final AddPresenter presenter;

    public AddSuccessObserver(AddPresenter addPresenter) {
        this.presenter = addPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        BaseEntity entity = (BaseEntity) value;
        ViewModelView viewModelView = this.presenter.view;
        if (viewModelView != null) {
            ((AddView) viewModelView).showAddResult(Intrinsics.areEqual(entity.getResult(), "added"));
        }
    }
}
