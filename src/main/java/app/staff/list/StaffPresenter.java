/*
 * Presenter typed on StaffView; StaffLoadCallback reaches the screen through its view field.
 */
package app.staff.list;

import app.base.BaseViewModel;

public class StaffPresenter extends BaseViewModel<StaffView> {
}
