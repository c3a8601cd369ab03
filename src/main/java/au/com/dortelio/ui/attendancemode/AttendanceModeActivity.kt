/*
 * Handles the clicks of the attendance signing screen and uploads a confirmed signature.
 * ActionClickListener routes each click by its action code to AttendanceModeActivity. For the
 * submit action it checks the form for the activity's current mode, then either captures the
 * signature or takes a visitor photo. SignatureConfirmListener turns the drawn pad into a bitmap
 * and uploads it. Only when the upload returns a media URL does it dismiss its dialog and post the
 * attendance record with that URL.
 */
package au.com.dortelio.ui.attendancemode

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.attendance3.AttendancePresenter
import app.common.core.forms.attendance.AttendanceSignatureCallback
import app.base.callback.ApiClient
import app.base.callback.SleepServiceClient
import app.receiver.CallbackResultReceiver as UploadResultReceiver
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.Navigator
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.SignatureView
import au.com.dortelio.us.R
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.gson.JsonObject

// action picks which of the activity's click handlers runs
class ActionClickListener(private val action: Int, private val target: Any) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        // Codes 0 to 3 are the only handled actions; any other code reaches the else branch and
        // throws.
        when (this.action) {
            0 -> (this.target as AttendanceModeActivity)
                    .findViewById<CustomEditText>(ViewIds.signature_edt_estimate_pickup).setText("")
            1 -> AttendanceModeActivity.submitPin(this.target as AttendanceModeActivity)
            2 -> {
                val activity = this.target as AttendanceModeActivity
                // Every submit attempt sets pinTapCount back to 0 before any check runs, even an
                // attempt that returns early.
                activity.pinTapCount = 0
                when (activity.mode) {
                    // Mode 1 needs at least one checked child; a missing adapter or a null or
                    // empty selection returns without showing an error.
                    1 -> {
                        val childAdapter = activity.childAdapter ?: return
                        if (childAdapter.checkedEntities == null) {
                            return
                        }
                        if (activity.childAdapter!!.checkedEntities.size == 0) {
                            return
                        }
                        val medicationBox = activity.findViewById<CustomCheckbox>(ViewIds.attendance_cb_medication)
                        // A ticked medication box makes the medication name required; if the box
                        // is unticked, the name is not checked.
                        if (medicationBox.isChecked && !AppUtils.validateRequired(
                                        activity.findViewById<CustomEditText>(ViewIds.signature_edt_medication_name))) {
                            return
                        }
                        val medicationList = activity.findViewById<RecyclerView>(ViewIds.attendance_rv_medication_applied)
                        // The applied-medication list is checked only while it is visible, and
                        // then it must hold at least one checked entry.
                        if (medicationList.visibility == View.VISIBLE) {
                            val list = (medicationList.adapter as AttendanceModeAdapter).checkedEntities
                            if (list == null || list.isEmpty()) {
                                activity.showError(R.string.please_select_a_child)
                                return
                            }
                        }
                    }
                    2 -> {
                        // Mode 2 needs both a name and a comment before the signature is
                        // considered.
                        if (!AppUtils.validateRequired(activity.findViewById<CustomEditText>(ViewIds.signature_edt_name))
                                || !AppUtils.validateRequired(activity.findViewById<CustomEditText>(ViewIds.signature_edt_comment))) {
                            return
                        }
                    }
                    3 -> {
                        // Mode 3 needs at least one checked visitor; any other mode value skips
                        // the form checks and goes straight to the signature test.
                        val visitorAdapter = activity.visitorAdapter ?: return
                        if (visitorAdapter.checkedUsers == null) {
                            return
                        }
                        if (activity.visitorAdapter!!.checkedUsers.size == 0) {
                            return
                        }
                    }
                }
                val signatureView = activity.findViewById<SignatureView>(ViewIds.attendance_signature_view)
                // A signature is required in every mode; an empty pad ends with the must-sign
                // error.
                if (!signatureView.signaturePad.isEmpty) {
                    // In mode 2 with the visitor photo preference on, the photo step replaces
                    // direct signature capture. Without both permissions it requests them under
                    // code 123 and stops, so the user must tap again after granting them.
                    if (activity.mode == 2 && CustomPreferences.getPrefBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false)) {
                        val permissions = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        if (!AppUtils.hasPermissions(activity, *permissions)) {
                            ActivityCompat.requestPermissions(activity, permissions, 123)
                            return
                        }
                        activity.takeVisitorPhoto()
                        return
                    }
                    activity.hideKeyboard()
                    activity.captureSignature(null)
                    return
                }
                activity.showError(R.string.must_sign_signature)
            }
            3 -> Navigator.handleEditTextClick(this.target as AttendanceModeActivity, view as EditText)
            else -> throw NullPointerException()
        }
    }
}

class SignatureConfirmListener(private val activity: AttendanceModeActivity, private val signatureView: SignatureView, private val dialog: AlertDialog, private val childId: String, private val attendanceDate: String) :
        View.OnClickListener {

    /**
     * Runs when the upload finishes; the result code is not read, and only the media URL in the
     * bundle decides success.
     */
    inner class SignatureUploadListener(private val bitmap: Bitmap?) : UploadResultReceiver.ResultListener {
        override fun onResult(resultCode: Int, bundle: Bundle?) {
            // The bitmap is recycled first, on success and failure alike, so it cannot be drawn
            // again after the upload.
            this.bitmap!!.recycle()
            val mediaUrl = bundle!!.getString("intent_upload_service_media_url")
            // On a null or empty URL the dialog stays open, so the user can confirm again.
            if (mediaUrl.isNullOrEmpty()) {
                activity.showError(R.string.upload_fails)
                return
            }
            dialog.dismiss()
            activity.hideKeyboard()
            val presenter = activity.presenterDelegate.presenter as AttendancePresenter
            // The record joins the stored token, staff and centre values with the child id and
            // date given to this listener, and it is sent nested under an attendance key.
            val attendance = JsonObject()
            attendance.addProperty("Token", CustomPreferences.getPrefString("pref_user_tkn", ""))
            attendance.addProperty("StaffId", CustomPreferences.getPrefString("pref_user_id", ""))
            attendance.addProperty("CentreId", CustomPreferences.getPrefString("pref_centre_id", ""))
            attendance.addProperty("ChildId", childId)
            attendance.addProperty("Signature", mediaUrl)
            attendance.addProperty("AttendanceDate", attendanceDate)
            val body = JsonObject()
            body.add("attendance", attendance)
            SleepServiceClient().service.saveAttendanceSignature(body).enqueue(AttendanceSignatureCallback(presenter))
        }
    }

    override fun onClick(view: View?) {
        // An empty pad ignores the tap, so no upload starts and the dialog stays open.
        if (this.signatureView.signaturePad.isEmpty) {
            return
        }
        val signaturePad: SignaturePad = this.signatureView.signaturePad
        val bitmap: Bitmap? = signaturePad.signatureBitmap
        app.util2.AppUtils.uploadSignature(activity, bitmap, SignatureUploadListener(bitmap))
    }
}
