/*
 * View callbacks for a user list, possibly null, and a result message.
 */
package app.users;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface UserView extends ViewModelView {
    void showUsers(List<UserEntity> users);

    void showMessage2(String message);
}
