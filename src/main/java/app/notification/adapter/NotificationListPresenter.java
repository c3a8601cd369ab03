/*
 * View model for the notification list with no members beyond its base, typed to NotificationView.
 */
package app.notification.adapter;

import app.base.BaseViewModel;

public final class NotificationListPresenter extends BaseViewModel<NotificationView> {
}
