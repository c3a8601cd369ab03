/*
 * View contract given one user to show, or null to show none.
 */
package app.user2;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

public interface UserView extends ViewModelView {

    void showUser(UserEntity user);
}
