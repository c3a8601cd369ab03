package app.shared.core.util;

import app.util.UserNameKt;

/**
 * The signed-in user as other entries show it.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** Display name of the signed-in user ("first surname"). */
    public static String getCurrentUser() {
        return UserNameKt.getFullName();
    }
}
