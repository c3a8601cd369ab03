/*
 * Handles the filter and add buttons of the notification screen. The action code is fixed at
 * construction and selects what a click does. Both codes cast the stored object to
 * NotificationFragment and start from its host activity.
 */
package app.notification.presenter;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.us.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object fragment;

    public ActionClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Code 0 shows the notification info text as a message and code 1 opens the push
        // notification screen. Any other code reaches `throw null`, which throws a
        // NullPointerException.
        switch (action) {
            case 0:
                AppUtils.showMessage(
                        NotificationFragment.getHostActivity(((NotificationFragment) fragment)),
                        ((NotificationFragment) fragment).getString(R.string.notification_info)
                );
                break;
            case 1:
                ((NotificationFragment) fragment).startActivity(
                        new Intent(NotificationFragment.getHostActivity(((NotificationFragment) fragment)),
                                PushNotificationActivity.class));
                break;
            default:
                throw null;
        }

    }
}
