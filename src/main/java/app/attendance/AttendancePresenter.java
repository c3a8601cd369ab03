/*
 * Presenter typed to AttendanceView; it declares no members of its own.
 */
package app.attendance;

import app.base.BaseViewModel;

public final class AttendancePresenter
        extends BaseViewModel<AttendanceView> {
}
