/*
 * Stand-in for the OneSignal 3.x push SDK: its service can't be reached here, so no push arrives;
 * once push is started it makes up a device id of its own and hands it to the ids handler. Only the
 * calls the app makes are here.
 */
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static final class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            deviceId = java.util.UUID.randomUUID().toString();
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The device id made up at init; null until push is started. */
    static String deviceId;

    /** Once push is started, the handler gets the device id (and no push registration id). */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (deviceId != null) {
            handler.idsAvailable(deviceId, null);
        }
    }
}
