/*
 * Holds the WaitListView that WaitListCallback reports to, adding no members of its own.
 */
package app.ui.waitlist;

import app.base.BaseViewModel;

public class WaitListPresenter extends BaseViewModel<WaitListView> {
}
