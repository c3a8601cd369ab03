package app.util;

import x.o.c.h;

public final class UserNameKt {
    public static final String getFirstName() {
        String firstName = CustomPreferences.getPreference("pref_first_name", "");
        h.d(firstName, "CustomPreferences.getPre…ants.PREF_FIRST_NAME, \"\")");
        return firstName;
    }

    public static final String getSurname() {
        String surname = CustomPreferences.getPreference("pref_surname", "");
        h.d(surname, "CustomPreferences.getPre…nstants.PREF_SURNAME, \"\")");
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
}
