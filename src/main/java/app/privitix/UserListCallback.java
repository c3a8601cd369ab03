/*
 * Callback that receives a loaded user list.
 */
package app.privitix;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface UserListCallback {

    void onUsersLoaded(List<? extends UserEntity> users);
}
