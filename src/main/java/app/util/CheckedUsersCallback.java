/*
 * Retrofit callback that loads a user list, flags the users already in the given selection, and
 * passes the list on. A null body and a failed call both deliver null.
 */
package app.util;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;
import app.privitix.UserListCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class CheckedUsersCallback extends BaseCallback<List<UserEntity>> {
    public final UserListCallback callback;
    /**
     * Raw list whose elements must be UserEntity, since onResponse casts them; null means nothing
     * is preselected.
     */
    public final List selectedUsers;

    public CheckedUsersCallback(UserListCallback callback, List selectedUsers) {
        this.callback = callback;
        this.selectedUsers = selectedUsers;
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call,
        Response<List<UserEntity>> response
    ) {
        final List<UserEntity> userList = response.body();
        if (userList == null) {
            callback.onUsersLoaded(null);
            return;
        }

        // Mark the loaded users that were already selected
        if (selectedUsers != null) for (final UserEntity user : (List<UserEntity>) selectedUsers) {
            for (final UserEntity beanUser : userList)
                if (user.getId().equals(beanUser.getId())) {
                    beanUser.setChecked(true);
                    break;
                }
        }
        callback.onUsersLoaded(userList);
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        callback.onUsersLoaded(null);
    }
}
