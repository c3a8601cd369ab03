/*
 * Presenter for user lists, whose view field UserListCallback reads to deliver results.
 */
package app.user;

import app.base.BaseViewModel;

public class UserListPresenter extends BaseViewModel<UserListView> {

}
