/*
 * Adds no members; the user callbacks read its inherited view field.
 */
package app.users;

import app.base.BaseViewModel;

public class UserPresenter extends BaseViewModel<UserView> {
}
