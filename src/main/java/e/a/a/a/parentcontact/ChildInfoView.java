/*
 * Screen contract receiving the first info entry and the first parent user from the child info
 * callbacks.
 */
package e.a.a.a.parentcontact;

import app.base.ViewModelView;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

public interface ChildInfoView extends ViewModelView {

    void showInfo(InfoEntity info);

    void showUser(UserEntity user);
}
