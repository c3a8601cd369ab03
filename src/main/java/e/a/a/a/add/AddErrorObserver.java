package e.a.a.a.add;

import v.a.o.d;

/**
 * Any error is reported to the view as a failed add.
 */
public final class AddErrorObserver<T> implements d {
    public final AddPresenter presenter;

    public AddErrorObserver(AddPresenter addPresenter) {
        this.presenter = addPresenter;
    }

    @Override // v.a.o.d
    public void a(Object obj) {
        Throwable th = (Throwable) obj;
        ((AddView) this.presenter.view).showAddResult(false);
    }
}
