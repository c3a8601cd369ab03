/*
 * Handles an update response by hiding progress. When the result is exactly "updated", it then
 * shows the employee-details-updated message through the view's error display.
 */
package app.user2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateResultConsumer<T> implements io.reactivex.functions.Consumer {

    public UpdateResultConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public final UserPresenter presenter;

    @Override
    public void accept(Object o) {
        // The emitted item must be a BaseEntity, or this cast throws ClassCastException.
        BaseEntity baseEntity = (BaseEntity) o;
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }

        if (presenter.view != null && Intrinsics.areEqual(baseEntity.getResult(), "updated")) {
            presenter.view.showError(R.string.employee_details_updated);

        }
    }

}
