/*
 * Rx success handler for an invite request: it ends progress, then tells the view whether the
 * server's result equals "invite_sent".
 */
package e.a.a.a.invite;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class InviteSuccessConsumer<T> implements Consumer {

    public final InvitePresenter presenter;

    @Override
    public void accept(Object o) {
        BaseEntity result = (BaseEntity) o;
        InviteView view = (InviteView) presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
        InviteView v = (InviteView) presenter.view;
        if (v != null) {
            // areEqual is null-safe, so a null result reports false instead of throwing.
            v.showInviteResult(Intrinsics.areEqual(result.getResult(), "invite_sent"));
        }
    }

    public InviteSuccessConsumer(InvitePresenter presenter) {
        this.presenter = presenter;
    }
}
