package app.staff.details;

/**
 * Error handler for the staff lookup. It only dismisses progress and skips that when no view is
 * attached.
 */
public final class StaffListErrorConsumer<T> implements v.a.o.d {
    public final StaffDetailsPresenter presenter;

    public StaffListErrorConsumer(StaffDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        StaffDetailsView view = this.presenter.mView;
        if (view != null) {
            view.dismissProgress();
        }
    }
}
