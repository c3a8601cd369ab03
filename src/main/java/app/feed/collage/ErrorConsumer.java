/*
 * RxJava error consumer that reports a failure to the presenter's attached CollageView as
 * showUploadResult(false, message). The Throwable's message may be null, and nothing happens
 * without a view.
 */
package app.feed.collage;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final CollagePresenter presenter;

    public ErrorConsumer(CollagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        Throwable throwable;
        throwable = (Throwable) result;

        CollageView collageView = this.presenter.view;

        if (collageView != null) {
            String message = throwable.getMessage();
            collageView.showUploadResult(false, message);
        }

    }
}
