/*
 * Declares no members; it only binds BaseViewModel to UserView.
 */
package app.setting;

import app.base.BaseViewModel;

public final class UserPresenter extends BaseViewModel<UserView> {
}
