/*
 * View contract that takes a notification list plus the refresh flag supplied by the callback that
 * loaded it.
 */
package app.notification.adapter;

import app.base.ViewModelView;

import au.com.dortelio.entity.NotificationEntity;

import java.util.List;

public interface NotificationView extends ViewModelView {
    void showNotifications(List<? extends NotificationEntity> notifications, boolean refresh);
}
