/*
 * Stand-in for the OneSignal 3.x push SDK: its service can't be reached here, so no device is ever
 * registered and no push arrives. Only the calls the app makes are here.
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
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** With no push service there is never a device id, so the handler is not called. */
    public static void idsAvailable(IdsAvailableHandler handler) {
    }
}
