/*
 * Gson type token for a list of UserEntity, keeping the generic type that erasure would otherwise
 * lose at runtime.
 */
package app.menu;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListTypeToken extends TypeToken<List<? extends UserEntity>> {
}
