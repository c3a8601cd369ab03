/*
 * Holds the UsersView that both users consumers read through its view field.
 */
package app.report.sleep;

import app.base.BaseViewModel;

public final class UsersPresenter extends BaseViewModel<UsersView> {
}
