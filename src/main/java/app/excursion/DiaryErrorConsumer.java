/*
 * Handles a failed diary load by dismissing the presenter's progress indicator when a view is
 * attached. The throwable itself is not inspected.
 */
package app.excursion;

public final class DiaryErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ExcursionPresenter presenter;

    public DiaryErrorConsumer(ExcursionPresenter excursionPresenter) {
        this.presenter = excursionPresenter;
    }

    @Override
    public void accept(Object throwable) {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProgress();
        }
    }
}
