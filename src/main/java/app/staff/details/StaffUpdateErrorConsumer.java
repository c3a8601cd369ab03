package app.staff.details;

/**
 * Error handler for the staff update. It dismisses progress and assumes an attached view.
 */
public final class StaffUpdateErrorConsumer<T> implements v.a.o.d {
    public final StaffDetailsPresenter presenter;

    public StaffUpdateErrorConsumer(StaffDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        this.presenter.mView.dismissProgress();
    }
}
