/*
 * Adds a single callback for a notification accepted with a successful status.
 */
package app.notify;

import app.base.ViewModelView;

public interface NotificationView extends ViewModelView {
    void onSent();
}
