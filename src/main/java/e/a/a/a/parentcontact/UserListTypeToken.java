/*
 * Subclass of Gson's TypeToken that captures List<UserEntity> so Gson can parse a JSON array of
 * users.
 */
package e.a.a.a.parentcontact;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserListTypeToken extends TypeToken<List<UserEntity>> {

    public UserListTypeToken(ParentListCallback callback) {
    }
}
