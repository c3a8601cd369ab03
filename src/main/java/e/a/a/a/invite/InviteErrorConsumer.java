/*
 * Rx error handler for an invite request that ends the progress indicator on the presenter's view,
 * if a view is attached.
 */
package e.a.a.a.invite;

import io.reactivex.functions.Consumer;

public final class InviteErrorConsumer<T> implements Consumer {

    public final InvitePresenter presenter;

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        InviteView v = (InviteView) presenter.view;
        if (v != null) {
            v.dismissProgress();
        }
    }

    public InviteErrorConsumer(InvitePresenter presenter) {
        this.presenter = presenter;
    }
}
