/*
 * Turns a server reply into a success flag for the view. An add counts as successful only when the
 * entity result equals "recorded", and an update only when it equals "updated".
 */
package app.market.sell;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessCallback<T> implements io.reactivex.functions.Consumer {

    // 0 for a newly added item, 1 for an updated one
    public final int mode;
    public final Object presenter;

    public SuccessCallback(int mode, Object presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            // The comparison is null-safe, so a null or any other result text gives false. A reply
            // that is not a BaseEntity fails the cast with ClassCastException.
            BaseEntity entity = (BaseEntity) it;
            SellItemView view = ((SellItemPresenter) presenter).view;
            if (view != null)
                view.showResult(Intrinsics.areEqual(entity.getResult(), "updated"), true);
            return;
        }
        BaseEntity entity = (BaseEntity) it;
        SellItemView view = ((SellItemPresenter) presenter).view;
        if (view != null)
            view.showResult(Intrinsics.areEqual(entity.getResult(), "recorded"), false);
    }
}
