package e.a.a.a.addStatus;

import v.a.o.d;

/**
 * On error, progress only ends; no status is reported to the view.
 */
public final class AddStatusErrorObserver<T> implements d {
    public final AddStatusPresenter presenter;

    public AddStatusErrorObserver(AddStatusPresenter addStatusPresenter) {
        this.presenter = addStatusPresenter;
    }

    @Override // v.a.o.d
    public void a(Object obj) {
        Throwable th = (Throwable) obj;
        AddStatusView addStatusView = (AddStatusView) this.presenter.view;
        // The view may already be detached when the error arrives.
        if (addStatusView != null) {
            addStatusView.dismissProgress();
        }
    }
}
