/*
 * An RxJava success consumer that only hides the list view's progress indicator. It ignores the
 * received list, and does nothing when no view is attached.
 */
package app.ui.list;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class RefreshOnSuccess<T> implements Consumer<List<? extends T>> {

    public final ListPresenter presenter;

    public RefreshOnSuccess(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<? extends T> list) {
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }
    }
}
