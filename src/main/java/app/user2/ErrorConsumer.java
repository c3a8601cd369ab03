package app.user2;

/**
 * Only ends the progress indicator; the error itself is not shown.
 */
public final class ErrorConsumer<T> implements v.a.o.d {

    public ErrorConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public final UserPresenter presenter;

    @Override
    public void a(Object o) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }
}
