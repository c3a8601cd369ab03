/*
 * Error handler for a user presenter that only hides the progress indicator when a view is
 * attached, ignoring the error itself.
 */
package app.user2;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public ErrorConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public final UserPresenter presenter;

    @Override
    public void accept(Object o) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }
}
