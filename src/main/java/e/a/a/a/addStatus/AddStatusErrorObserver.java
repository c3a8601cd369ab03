/*
 * Handles a failed status update by ending the view's progress indicator. The error itself is
 * ignored and no result is shown, unlike the success path, which also calls showStatus.
 */
package e.a.a.a.addStatus;

import io.reactivex.functions.Consumer;

public final class AddStatusErrorObserver<T> implements Consumer {
    public final AddStatusPresenter presenter;

    public AddStatusErrorObserver(AddStatusPresenter addStatusPresenter) {
        this.presenter = addStatusPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        AddStatusView addStatusView = (AddStatusView) this.presenter.view;
        if (addStatusView != null) {
            addStatusView.dismissProgress();
        }
    }
}
