/*
 * Carries the List<UserEntity> type for Gson; the constructor argument is not used.
 */
package app.ui.reflection.data;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserListTypeToken extends TypeToken<List<UserEntity>> {
    public UserListTypeToken(MemberCallback memberCallback) {
    }
}
