package app.staff.details;

/**
 * Error handler for the staff update. It dismisses progress while a view is attached.
 */
public final class StaffUpdateErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final StaffDetailsPresenter presenter;

    public StaffUpdateErrorConsumer(StaffDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProgress();
        }
    }
}
