package e.a.a.a.add;

import io.reactivex.functions.Consumer;

/**
 * Any error is reported to the attached view as a failed add.
 */
public final class AddErrorObserver<T> implements Consumer {
    public final AddPresenter presenter;

    public AddErrorObserver(AddPresenter addPresenter) {
        this.presenter = addPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        if (this.presenter.view != null) {
            ((AddView) this.presenter.view).showAddResult(false);
        }
    }
}
