package app.staff.details;

/**
 * Error handler for the staff update. It dismisses progress and assumes an attached view.
 */
public final class StaffUpdateErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final StaffDetailsPresenter presenter;

    public StaffUpdateErrorConsumer(StaffDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        this.presenter.view.dismissProgress();
    }
}
