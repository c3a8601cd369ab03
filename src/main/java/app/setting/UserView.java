/*
 * View contract for user settings: a loaded user with the remember flag, and a post outcome.
 */
package app.setting;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

public interface UserView extends ViewModelView {
    void onUserLoaded(UserEntity user, boolean isRememberUser);

    void onPostResult(boolean isOk, String msg, String identifier);
}
