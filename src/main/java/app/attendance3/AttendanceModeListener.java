/*
 * Handles the outcomes of the attendance dialog for an AttendanceModeActivity. A staff PIN login
 * turns attendance mode off and logs the user in as staff. A staff sign-in refreshes the
 * activity's responsive person. Duty-status results show a message, and a failure shows an error
 * and reopens the dialog.
 */
package app.attendance3;

import androidx.annotation.StringRes;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.us.R;

import app.util.Navigator;
import app.util.CustomPreferences;

import e.a.a.j.attendance.AttendanceCallback;
import e.a.a.j.attendance.AttendanceDialog;

public final class AttendanceModeListener implements AttendanceCallback {

    public final AttendanceModeActivity activity;

    public AttendanceModeListener(final AttendanceModeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoggedIn(@StringRes int type, UserEntity user) {
        // The int is a string resource id that says which dialog flow finished; ids other than
        // these two are ignored.
        if (type == R.string.staff_enter_pin) {
            // Both attendance-mode preferences are reset before navigation, so the flag and the
            // stored user id are already cleared when loginUser runs.
            CustomPreferences.putBoolean("pref_is_attendance_mode_enabled", false);
            CustomPreferences.putString("pref_attendance_mode_user_id", "");
            // A null user is not marked as staff, but it is still passed on to loginUser.
            if (user != null) user.setUserType("staff");
            Navigator.Actions.loginUser(activity, user, "");
        } else if (type == R.string.staff_sign_in) {
            activity.refreshResponsivePerson();
        }
    }

    @Override
    public void onDutyStatus(boolean isOnDuty) {
        if (isOnDuty) {
            activity.refreshResponsivePerson();
            // Going on duty refreshes the person first, so the screen is up to date when the
            // message appears.
            activity.showError(R.string.now_on_duty);
        } else {
            activity.showError(R.string.booking_error);
        }
    }

    @Override
    public void onFailure(@StringRes int type) {
        // The failed dialog type is reopened with a new listener bound to the same activity, which
        // lets the user retry the same step.
        activity.showError(R.string.err_attendance_staff_check_in_fails);
        AttendanceDialog dialogHelper = activity.dialogHelper;
        dialogHelper.showDialog(activity, type, new AttendanceModeListener(activity));
    }
}
