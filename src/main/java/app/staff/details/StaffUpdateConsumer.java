package app.staff.details;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import java.util.Objects;

/**
 * Update result handler. Without an attached view it does nothing; otherwise it dismisses progress
 * whether or not the update succeeded.
 */
public final class StaffUpdateConsumer<T> implements io.reactivex.functions.Consumer {
    public final StaffDetailsPresenter presenter;

    public StaffUpdateConsumer(StaffDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        BaseEntity it = (BaseEntity) o;
        if (this.presenter.view == null) {
            return;
        }
        // The confirmation appears only when the result is exactly "staff_updated".
        if (it != null && Objects.equals(it.getResult(), "staff_updated")) {
            this.presenter.view.showError(R.string.employee_details_updated);
        }

        this.presenter.view.dismissProgress();
    }
}
