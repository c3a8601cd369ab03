/*
 * Confirms a signature dialog. An empty signature pad shows an error and leaves the dialog open;
 * otherwise the signature bitmap is uploaded with the typed note and the dialog is dismissed at
 * once. The upload result reaches SignatureUploadCallback, which submits the attendance, so
 * dismissing does not wait for the upload.
 */
package app.attendance;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import com.github.gcacace.signaturepad.views.SignaturePad;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;

public final class SignatureConfirmListener implements View.OnClickListener {

    public final  UpcomingDaysActivity activity;
    public final  SignatureView signatureView;
    public final  ReportEntity report;
    public final  CustomEditText noteInput;
    public final  AlertDialog dialog;

    public SignatureConfirmListener(UpcomingDaysActivity activity, SignatureView signatureView,
                                    ReportEntity report, CustomEditText noteInput, AlertDialog dialog) {
        this.activity = activity;
        this.signatureView = signatureView;
        this.report = report;
        this.noteInput = noteInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SignatureView signatureView = this.signatureView;
        Intrinsics.checkNotNullExpressionValue(signatureView, "signatureView");
        // Returning here keeps the dialog open so the user can still sign.
        if (signatureView.signaturePad.isEmpty()) {
            this.activity.showError(R.string.must_sign_signature);
            return;
        }
        // Runs on the activity before the upload starts; SignatureUploadCallback calls
        // showLoading(false) on the same activity when no URL comes back.
        this.activity.onViewReady();
        UpcomingDaysActivity activity = this.activity;
        SignatureView signedView = this.signatureView;
        Intrinsics.checkNotNullExpressionValue(signedView, "signatureView");
        ReportEntity reportItem = this.report;
        // The note is read now, at confirm time, and travels in the callback to the attendance
        // submission.
        String comment = JsonUtils.getText(this.noteInput, "edtNote");
        if (activity == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(signedView, "signatureView");
        Intrinsics.checkNotNullParameter(reportItem, "report");
        Intrinsics.checkNotNullParameter(comment, "comment");
        SignaturePad signaturePad = signedView.getSignaturePad();
        Intrinsics.checkNotNullExpressionValue(signaturePad, "signatureView.signaturePad");
        // The bitmap reflects the pad as drawn at this moment; the callback keeps the activity,
        // report and comment until the upload answers.
        AppUtils.uploadSignature(activity, signaturePad.getSignatureBitmap(), new SignatureUploadCallback(activity, reportItem, comment));
        this.dialog.dismiss();
    }
}
