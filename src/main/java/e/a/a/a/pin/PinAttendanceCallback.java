/*
 * Reacts to the outcome of an attendance dialog opened from the PIN screen. On duty it reports the
 * new status and reloads the embedded responsive-person fragment if present; otherwise it shows a
 * booking error. On failure it shows an error and reopens the same dialog with the same mode and a
 * fresh callback, so the user can retry; a login result is ignored.
 */
package e.a.a.a.pin;

import e.a.a.j.attendance.AttendanceCallback;
import e.a.a.j.attendance.AttendanceDialog;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment;
import au.com.dortelio.us.R;

public final class PinAttendanceCallback implements AttendanceCallback {
    public final PinFragment fragment;

    public PinAttendanceCallback(PinFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void onDutyStatus(boolean onDuty) {
        if (onDuty) {
            this.fragment.showError(R.string.now_on_duty);
            ResponsivePersonFragment responsivePersonFragment = (ResponsivePersonFragment) this.fragment.getChildFragmentManager().findFragmentById(R.id.login_fm_responsive);
            if (responsivePersonFragment == null) {
                return;
            }
            responsivePersonFragment.loadUserDetails();
            return;
        }
        this.fragment.showError(R.string.booking_error);
    }

    @Override
    public void onFailure(int mode) {
        this.fragment.showError(R.string.err_attendance_staff_check_in_fails);
        PinFragment pinFragment = this.fragment;
        AttendanceDialog attendanceDialog = pinFragment.attendanceDialog;
        BaseActivity mAct = pinFragment.mAct;
        attendanceDialog.showDialog(mAct, mode, new PinAttendanceCallback(pinFragment));
    }

    @Override
    public void onLoggedIn(int mode, UserEntity user) {
    }
}
