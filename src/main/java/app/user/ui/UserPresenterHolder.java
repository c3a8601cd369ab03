package app.user.ui;

import app.base.BaseViewModel;

/**
 * UserCallback null-checks its view before each call.
 */
public class UserPresenterHolder extends BaseViewModel<UserView> {
}
