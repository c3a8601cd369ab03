/*
 * Presenter for a UserView that adds no members beyond BaseViewModel's.
 */
package app.user2;

import app.base.BaseViewModel;

public final class UserPresenter extends BaseViewModel<UserView> {


}
