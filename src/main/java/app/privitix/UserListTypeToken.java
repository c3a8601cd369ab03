/*
 * Captures the generic list-of-users type so Gson can build a list of users.
 */
package app.privitix;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListTypeToken extends TypeToken<List<? extends UserEntity>> {
}
