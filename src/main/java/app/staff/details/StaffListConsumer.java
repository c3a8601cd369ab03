/*
 * Handles a loaded staff list: with a view attached, it shows the first user if the list has any,
 * then dismisses progress.
 */
package app.staff.details;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public final class StaffListConsumer<T> implements io.reactivex.functions.Consumer {

    public final StaffDetailsPresenter presenter;

    public StaffListConsumer(StaffDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        List users = (List) o;

        // A null or empty list skips the display but still dismisses progress.
        if (presenter.view != null) {

            if (!(users == null || users.isEmpty())) {
                presenter.view
                         .showStaffMember((UserEntity) users.get(0));
            }

            presenter.view
                     .dismissProgress();
        }
    }
}
