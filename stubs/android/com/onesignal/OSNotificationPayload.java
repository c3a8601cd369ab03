/* Stand-in for OneSignal 3.x's push payload (see OneSignal.java). */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
