package app.feed.collage;

import java.util.List;

import v.a.o.Consumer;

import x.o.c.n;

/**
 * Counts completed items; the success result goes to the view once the count equals the list size.
 */
public final class ProgressCounter<T> implements Consumer {
    public final List items;
    public final n counter;
    public final CollagePresenter presenter;

    public ProgressCounter(app.feed.collage.CollagePresenter presenter, n counter, List items) {
        this.presenter = presenter;
        this.counter = counter;
        this.items = items;
    }

    @Override
    public void accept(final Object p) {
        // The counter object is shared between calls, so with three items success is reported on
        // the third call.
        n result = counter;
        int counter = result.e + 1;
        result.e = counter;
        List itemList = this.items;
        
        if (counter == itemList.size()) {
            CollageView collageView = this.presenter.view;
            if (collageView != null) {
                collageView.showUploadResult(true, null);
            }
        }
    }

}
