/*
 * Binds StaffMenuView to the base view model and adds no behaviour.
 */
package app.report.option;

import app.base.BaseViewModel;

public class StaffMenuPresenter extends BaseViewModel<StaffMenuView> {
}
