/*
 * Contract the PIN screen implements to receive the login result, which may be null.
 */
package e.a.a.a.pin;

import app.base.ViewModelView;

import au.com.dortelio.entity.UserEntity;

public interface PinView extends ViewModelView {
    void onUserLoggedIn(UserEntity userEntity);
}
