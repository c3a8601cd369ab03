package app.notification.presenter;

import v.a.o.d;

/**
 * Removes the row at the position captured at construction. The received value is ignored. Nothing
 * happens once the view is detached.
 */
public final class NotificationActionConsumer<T> implements d {
    public final int position;
    public final NotificationDetailPresenter presenter;

    public NotificationActionConsumer(NotificationDetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void a(Object o) {
        NotificationDetailView notificationView = (NotificationDetailView) this.presenter.view;
        if (notificationView != null) {
            notificationView.removeNotification(this.position);
        }
    }
}
