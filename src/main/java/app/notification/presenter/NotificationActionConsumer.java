/*
 * RxJava consumer that ignores the emitted value and asks the detail presenter's view to remove
 * the row at the stored position. The position is fixed at construction, so it refers to the row's
 * index when the action started.
 */
package app.notification.presenter;

import io.reactivex.functions.Consumer;

public final class NotificationActionConsumer<T> implements Consumer {
    public final int position;
    public final NotificationDetailPresenter presenter;

    public NotificationActionConsumer(NotificationDetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Object o) {
        NotificationView notificationView = this.presenter.view;
        if (notificationView != null) {
            notificationView.removeNotification(this.position);
        }
    }
}
