/*
 * Callbacks the presenter uses to update the notification list: remove a row, show a page, or mark
 * rows read.
 */
package app.notification.presenter;

import app.base.ViewModelView;

import au.com.dortelio.entity.NotificationEntity;

import java.util.List;

public interface NotificationView extends ViewModelView {
    void removeNotification(int position);

    void showNotifications(List<? extends NotificationEntity> notifications, boolean append);

    void markRead(int position);
}
