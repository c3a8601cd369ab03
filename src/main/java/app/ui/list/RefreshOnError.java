/*
 * An RxJava error consumer that only hides the list view's progress indicator when a load fails.
 * It ignores the throwable, and does nothing when no view is attached.
 */
package app.ui.list;

import io.reactivex.functions.Consumer;

public final class RefreshOnError<T> implements Consumer<Throwable> {

    public final ListPresenter presenter;

    public RefreshOnError(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }
}
