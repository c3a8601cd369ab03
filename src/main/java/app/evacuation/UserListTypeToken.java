/*
 * Gson type token that captures the generic type List<UserEntity> through subclassing, so that a
 * JSON array can be read as that list.
 */
package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserListTypeToken extends TypeToken<List<UserEntity>> {
    public UserListTypeToken(EvacuationPresenter presenter) {
        super();
    }
}
