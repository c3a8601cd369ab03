package app.user.ui;

import app.base.BaseViewModel;
import app.util2.AppUtils;

/**
 * UserCallback null-checks its view before each call.
 */
public class UserPresenterHolder extends BaseViewModel<UserView> {

    /**
     * Signs in with email and password; the user found goes to showUser.
     */
    public void login(String email, String password) {
        view.onViewReady();
        AppUtils.loginWithEmail(email, password, new UserCallback(this));
    }
}
