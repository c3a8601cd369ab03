package e.a.a.a.invite;

import v.a.o.d;

/**
 * On failure only the progress indicator is closed. No result is reported.
 */
public final class InviteErrorConsumer<T> implements d {

    public final InvitePresenter presenter;

    @Override
    public void a(Object o) {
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
