/*
 * RxJava error consumer that ignores the throwable it receives and dismisses the detail
 * presenter's progress indicator, provided a view is still attached.
 */
package app.notification.presenter;

import app.base.ViewModelView;

import io.reactivex.functions.Consumer;

public final class NotificationErrorConsumer<T> implements Consumer {
    public final NotificationDetailPresenter presenter;

    public NotificationErrorConsumer(NotificationDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        ViewModelView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }
}
