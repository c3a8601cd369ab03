package app.util;

import au.com.dortelio.entity.UserEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class UserCache {
    public static ArrayList<UserEntity> users = new ArrayList<>();
    public static final UserCache INSTANCE = null;

    public static final void setUsers(ArrayList<UserEntity> users) {
        // Rejects null. The list is stored as passed, not copied.
        Intrinsics.checkNotNullParameter(users, "<set-?>");
        UserCache.users = users;
    }
}
