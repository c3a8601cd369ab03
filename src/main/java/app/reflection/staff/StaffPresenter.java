/*
 * Holds the staff reflection view that StaffLoadCallback reads; it adds nothing to its base class.
 */
package app.reflection.staff;

import app.base.BaseViewModel;

public final class StaffPresenter extends BaseViewModel<ReflectionStaffView> {
}
