/*
 * Counts emissions in an IntRef it shares with its creator, and tells the attached view that the
 * whole batch succeeded once the count reaches the item count.
 */
package app.feed.collage;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Ref;

public final class ProgressCounter<T> implements Consumer {
    public final List items;
    public final Ref.IntRef counter;
    public final CollagePresenter presenter;

    public ProgressCounter(app.feed.collage.CollagePresenter presenter, Ref.IntRef counter, List items) {
        this.presenter = presenter;
        this.counter = counter;
        this.items = items;
    }

    @Override
    public void accept(final Object value) {
        Ref.IntRef result = counter;
        // Success fires only on the emission that makes the count equal the list size exactly:
        // with three items and a counter starting at zero, the third call reports, and a fourth
        // reaches 4 and stays silent.
        int counter = result.element + 1;
        result.element = counter;
        List itemList = this.items;
        
        if (counter == itemList.size()) {
            CollageView collageView = this.presenter.view;
            if (collageView != null) {
                collageView.showUploadResult(true, null);
            }
        }
    }

}
