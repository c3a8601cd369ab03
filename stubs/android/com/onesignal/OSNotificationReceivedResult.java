/* Stand-in for OneSignal 3.x's received push (see OneSignal.java). */
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
