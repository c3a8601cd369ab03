/*
 * Handles a failed staff-list load by dismissing progress while a view is attached; the error
 * itself is not used.
 */
package app.staff.details;

public final class StaffListErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final StaffDetailsPresenter presenter;

    public StaffListErrorConsumer(StaffDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        StaffDetailsView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }
}
