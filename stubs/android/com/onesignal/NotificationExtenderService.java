/*
 * Stand-in for OneSignal 3.x's NotificationExtenderService (see OneSignal.java): the app's
 * subclass gets each push through onNotificationProcessing.
 */
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

public abstract class NotificationExtenderService extends IntentService {

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
