/*
 * Confirms the responsible-person sign-in dialog. A tap proceeds only when the signature pad has
 * strokes and the PIN field passes validateRequired; otherwise the dialog stays open. It then
 * dismisses the dialog and submits the PIN and signature bitmap through the AttendanceDialog's
 * shared CheckInService, always as public_mode_rp, whatever type opened the dialog.
 */
package e.a.a.j.attendance;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import com.github.gcacace.signaturepad.views.SignaturePad;

import app.ids.ViewIds;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SignConfirmListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final AttendanceCallback callback;
    public final BaseActivity activity;
    public final View view;
    public final AttendanceDialog attendanceDialog;

    public SignConfirmListener(AttendanceDialog attendanceDialog, View view, BaseActivity baseActivity, AlertDialog alertDialog, AttendanceCallback attendanceCallback) {
        this.attendanceDialog = attendanceDialog;
        this.view = view;
        this.activity = baseActivity;
        this.alertDialog = alertDialog;
        this.callback = attendanceCallback;
    }

    @Override
    public final void onClick(View view) {
        View viewForSignatureCheck = this.view;
        Intrinsics.checkNotNullExpressionValue(viewForSignatureCheck, "view");
        // An empty pad shows the must-sign toast and returns before the PIN is checked, so the
        // missing signature is reported first.
        if (((SignatureView)viewForSignatureCheck.findViewById(ViewIds.centre_check_in_sv)).getSignaturePad().isEmpty()) {
            this.activity.showToast(R.string.must_sign_signature);
            return;
        }
        View viewForPinCheck = this.view;
        Intrinsics.checkNotNullExpressionValue(viewForPinCheck, "view");
        if (!AppUtils.validateRequired((CustomEditText)viewForPinCheck.findViewById(ViewIds.dialog_attendance_pin_edt)))
            return;
        View viewForPin = this.view;
        Intrinsics.checkNotNullExpressionValue(viewForPin, "view");
        CustomEditText pinEdit = (CustomEditText)viewForPin.findViewById(ViewIds.dialog_attendance_pin_edt);
        Intrinsics.checkNotNullExpressionValue(pinEdit, "view.dialog_attendance_pin_edt");
        String pin = String.valueOf(pinEdit.getText());
        // The dialog closes before the request is sent; a failed login is reported only through
        // the callback and does not reopen it.
        this.alertDialog.dismiss();
        CheckInService service = this.attendanceDialog.service;
        BaseActivity activity = this.activity;
        View viewForSignature = this.view;
        Intrinsics.checkNotNullExpressionValue(viewForSignature, "view");
        SignaturePad signaturePad = ((SignatureView)viewForSignature.findViewById(ViewIds.centre_check_in_sv)).getSignaturePad();
        Intrinsics.checkNotNullExpressionValue(signaturePad, "view.centre_check_in_sv.signaturePad");
        // public_mode_rp makes UserLoginCallback upload this bitmap after a successful login, then
        // submit its URL through UploadCallback, ending in DutyStatusCallback.
        service.checkInWithSignature(activity, pin, R.string.public_mode_rp, signaturePad.getSignatureBitmap(), this.callback);
    }
}
