/*
 * Declares no members; it only binds BaseViewModel to InfoView.
 */
package app.info;

import app.base.BaseViewModel;

public class InfoPresenter extends BaseViewModel<InfoView> {
}
