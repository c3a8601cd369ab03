package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class UserNameKt {
    public static final String getFirstName() {
        String firstName = CustomPreferences.getPreference("pref_first_name", "");
        Intrinsics.checkNotNullExpressionValue(firstName, "CustomPreferences.getPre…ants.PREF_FIRST_NAME, \"\")");
        return firstName;
    }

    public static final String getSurname() {
        String surname = CustomPreferences.getPreference("pref_surname", "");
        Intrinsics.checkNotNullExpressionValue(surname, "CustomPreferences.getPre…nstants.PREF_SURNAME, \"\")");
        return surname;
    }

    public static final String getFullName() {
        // Always joins with one space, even when either part is empty.
        return getFirstName() + ' ' + getSurname();
    }

    public static final String getUsername() {
        String name = CustomPreferences.getPreference("pref_username", "");
        // Falls back to the full name when the stored username is null or empty.
        return (name == null || name.length() == 0) ? getFullName() : name;
    }

    // Other names the callers use
    public static final String getUserName() {
        return getUsername();
    }

    public static final String getStaffName() {
        return getFullName();
    }

    public static final String getCurrentUser() {
        return getUsername();
    }
}
