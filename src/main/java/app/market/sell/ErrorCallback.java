/*
 * Reports a failed add or update request to the presenter's view as an unsuccessful result.
 */
package app.market.sell;

public final class ErrorCallback<T> implements io.reactivex.functions.Consumer {

    // 0 for a newly added item, 1 for an updated one
    public final int mode;
    public final Object presenter;

    public ErrorCallback(int mode, Object presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        int mode = this.mode;
        // Mode 1 passes update as true and mode 0 passes false. When the presenter has no view
        // attached, the error is dropped.
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            SellItemView view = ((SellItemPresenter) presenter).view;
            if (view != null) view.showResult(false, true);
            return;
        }
        SellItemView view = ((SellItemPresenter) presenter).view;
        if (view != null) view.showResult(false, false);
    }
}
