/*
 * Collects a medication record for a child, checks it, and sends it in two asynchronous stages.
 * When the send button is pressed, a parent user must first sign; the signature bitmap is uploaded
 * and its url is passed to submitRecord, while other users go straight to submitRecord with an
 * empty url. submitRecord starts FileUploadService with the chosen media and a result receiver. On
 * a successful upload it reads the fields and the dose rows, builds a JSON body and enqueues
 * createMedication; showRecorded reports the outcome. The loading dialog and the isDismissed flag
 * are shared by these stages, so dismissing the dialog during an upload stops the record from
 * being sent.
 */
package au.com.dortelio.ui.medicationform

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import app.base.callback.SleepServiceClient
import app.receiver.CallbackResultReceiver
import app.ui.loading.CatLoadingDialogFragment
import app.medication.record.MedicationRecordCallback
import app.medication.record.MedicationRecordPresenter
import app.medication.record.MedicationRecordView
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.getFullName
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.MedicationEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.us.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_medication_form.*
import kotlinx.android.synthetic.main.layout_medication_admin.view.*
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements MedicationRecordView itself, so the presenter-facing methods showRecorded,
 * dismissProgress and onViewReady are members of this activity.
 */
class MedicationFormActivity : BaseViewModelActivity<MedicationRecordView, MedicationRecordPresenter>(), MedicationRecordView {
    /**
     * One dialog instance is reused for every submission; onViewReady shows it only when it is not
     * already added.
     */
    val loadingFragment = CatLoadingDialogFragment()
    /**
     * Set from the EditMediaActivity result and null until the user picks media; it is passed
     * unchanged to the upload service.
     */
    var mediaList: List<MediaEntity>? = null
    /**
     * Set to true by the dialog's dismiss listener and reset to false each time onViewReady shows
     * the dialog. The upload result handler reads it to drop the record when the dialog was closed
     * mid-upload.
     */
    var isDismissed = false
    override fun dismissProgress() {
        // Any exception from dismissing is swallowed, so callers can invoke this without checking
        // whether the dialog is showing.
        try {
            loadingFragment.dismiss()
        } catch (ignored: Exception) {
        }
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        loadingFragment.dismissListener = DialogInterface.OnDismissListener { isDismissed = true }
        medication_sv_parent.setHint(R.string.parent_guardian_signature)
        // Every form starts with one dose row that is not given a visible remove button.
        addAdminView(false)
        // Non-parent users don't get last administered, signature or recurring; onBarRightClick
        // mirrors this by skipping those checks and the signature upload for them.
        if (!AppUtils.isParentUser()) {
            medication_edt_last_administered.visibility = View.GONE
            medication_ll_signature.visibility = View.GONE
            medication_cb_recurring.visibility = View.GONE
        }
        medication_form_sv.scrollTo(0, 0)
        // The key chooses the action in ActionClickListener: 0 opens the text picker, 1 and 2 open
        // the date picker bounded by today, 3 opens the media editor.
        medication_edt_last_administered.setOnClickListener(ActionClickListener(0, this))
        medication_edt_expiry.setOnClickListener(ActionClickListener(1, this))
        medication_edt_recurring.setOnClickListener(ActionClickListener(2, this))
        medication_rl_media.setOnClickListener(ActionClickListener(3, this))
        // The recurring end date field follows the checkbox, and submitRecord reads this field's
        // visibility as the Recurring flag, so the two must stay in step.
        medication_cb_recurring.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> medication_edt_recurring.visibility = if (isChecked) View.VISIBLE else View.GONE }
    }

    fun openTextPicker(text: EditText) {
        // Unlike openDatePicker, this passes null instead of a date and different boolean flags to
        // AppUtils.showDatePicker.
        AppUtils.showDatePicker(this, text, null, null, true, false, null)
    }

    fun openDatePicker(view: View) {
        val cal = Calendar.getInstance()
        cal.time = Date()
        // Truncates the current time to local midnight, e.g. 14:37:22 becomes 00:00:00 on the same
        // day; this set call leaves milliseconds as they were.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        AppUtils.showDatePicker(this, view as EditText, cal.time, null, false, false, null)
    }

    // Uploads the selected media first, then posts the medication record with the uploaded media url.
    fun submitRecord(url: String) {
        // Handler() binds to the looper of the thread that calls submitRecord, so onResult is
        // delivered there.
        val receiver = CallbackResultReceiver(Handler())
        receiver.listener = object : CallbackResultReceiver.ResultListener {
            override fun onResult(resultCode: Int, resultData: Bundle) {
                when (resultCode) {
                    // Progress reports carry an int that is shown as the dialog's percentage.
                    200 -> {
                        val progress = resultData.getInt("intent_upload_service_progress")
                        loadingFragment.setPercentage(progress)
                    }
                    // Completion report: if the success flag is false, an error is shown and the
                    // dialog is hidden without sending anything.
                    201 -> if (resultData.getBoolean("intent_upload_service_success")) {
                        // A dismissed dialog means the user backed out, so no request is sent.
                        if (isDismissed) return
                        val mediaUrl = resultData.getString("intent_upload_service_media_url") as String
                        val name = medication_edt_name.text.toString()
                        val expiryDate = medication_edt_expiry.text.toString()
                        val recurringEndDate = medication_edt_recurring.text.toString()
                        val lastAdministered = medication_edt_last_administered.text.toString()
                        val reason = medication_edt_reason.text.toString()
                        val toBeAdministered = ArrayList<MedicationEntity.Administered>()
                        // Each child of medication_ll_admin is one dose row made by addAdminView,
                        // and the row order is kept in the ToBeAdministered array.
                        for (i in 0 until medication_ll_admin.childCount) {
                            val viewChild = medication_ll_admin.getChildAt(i)
                            val entity = MedicationEntity().Administered()
                            entity.dosage = viewChild.medication_edt_dosage_administered.text.toString()
                            entity.time = viewChild.medication_edt_tobe_administered.text.toString()
                            entity.method = viewChild.medication_edt_method.text.toString()
                            toBeAdministered.add(entity)
                        }
                        // Without a child extra, the form closes without sending the record.
                        val child = intent.getSerializableExtra("intent_injury_child") as UserEntity?
                        if (child == null) {
                            dismissProgress()
                            finish()
                        } else {
                            val fromPublicMode = intent.getBooleanExtra("intent_program_from_public_mode", false)
                            val presenter = viewModelHolder.viewModel as MedicationRecordPresenter
                            // Recurring comes from the end date field's visibility, not from
                            // reading the checkbox.
                            val isRecurring = medication_edt_recurring.visibility == View.VISIBLE
                            val json = JsonObject()
                            // Public mode identifies the sender by the child's token as Pin and
                            // the child's parent. Otherwise the stored user token is sent, plus
                            // parent or staff id and name depending on the role.
                            if (fromPublicMode) {
                                json.addProperty("Pin", child.token)
                                json.addProperty("ParentId", child.parentId)
                                json.addProperty("Parent", child.parentName)
                            } else {
                                val token = CustomPreferences.getPreferences("pref_user_tkn", "")
                                json.addProperty("Token", token)
                                if (AppUtils.isParentUser()) {
                                    val parentId = CustomPreferences.getPreferences("pref_user_id", "")
                                    json.addProperty("ParentId", parentId)
                                    json.addProperty("Parent", getFullName())
                                } else {
                                    val staffId = CustomPreferences.getPreferences("pref_user_id", "")
                                    json.addProperty("StaffId", staffId)
                                    json.addProperty("StaffName", getFullName())
                                }
                            }
                            json.addProperty("MediaUrl", mediaUrl)
                            json.addProperty("ExpiryDate", expiryDate)
                            json.addProperty("Recurring", isRecurring)
                            json.addProperty("ChildId", child.id)
                            json.addProperty("Child", child.name)
                            json.addProperty("MedicationName", name)
                            json.addProperty("MedicationReason", reason)
                            val centreId = CustomPreferences.getPreferences("pref_centre_id", "")
                            json.addProperty("CentreId", centreId)
                            json.addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""))
                            // The signature url from onBarRightClick, which is empty for
                            // non-parent users.
                            json.addProperty("ParentSignature", url)
                            json.addProperty("LastAdministered", lastAdministered)
                            json.addProperty("RecurringEndDate", recurringEndDate)
                            // Gson turns each Administered row into an object with its dosage,
                            // time and method values.
                            json.add("ToBeAdministered", Gson().toJsonTree(toBeAdministered))
                            val params = JsonObject()
                            // The server body wraps the record under the "medication" key.
                            params.add("medication", json)
                            SleepServiceClient().service.createMedication(params).enqueue(MedicationRecordCallback(presenter))
                        }
                    } else {
                        showError(R.string.injury_report_media_fails)
                        dismissProgress()
                    }
                }
            }
        }
        val child = intent.getSerializableExtra("intent_injury_child") as UserEntity
        val df = DecimalFormat("#.##")
        // Clears the service's static cancelled flag before each start.
        FileUploadService.cancelled = false
        val uploadIntent = Intent(this, FileUploadService::class.java)
        uploadIntent.putExtra("intent_upload_service_ids", child.id)
        uploadIntent.putExtra("intent_upload_service_sub_folder", "")
        uploadIntent.putExtra("intent_upload_service_receiver", receiver)
        // mediaList may be null when no media was chosen.
        uploadIntent.putExtra("intent_upload_service_medias", mediaList as Serializable?)
        uploadIntent.putExtra("intent_upload_service_need_alias", true)
        startService(uploadIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so backing out of the editor keeps the previous selection and
        // count.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                108 -> {
                    // The count label shows the list size, or the zero string when the editor
                    // returned no list.
                    mediaList = data!!.getSerializableExtra("intent_injury_media") as List<MediaEntity>?
                    if (mediaList != null) medication_tv_media.text = mediaList!!.size.toString() else medication_tv_media.setText(R.string.zero)
                }
            }
        }
    }

    override fun onBarRightClick() {
        // Checks run in order and return at the first failure: name and reason for everyone, then
        // last administered and expiry for parents, then dosage and method of each row, plus time
        // for parents.
        if (AppUtils.validateRequired(medication_edt_name) && AppUtils.validateRequired(medication_edt_reason)) {
            if (AppUtils.isParentUser() && (!AppUtils.validateRequired(medication_edt_last_administered) || !AppUtils.validateRequired(medication_edt_expiry))) return
            for (i in 0 until medication_ll_admin.childCount) {
                val childView = medication_ll_admin.getChildAt(i)
                if (!AppUtils.validateRequired(childView.medication_edt_dosage_administered) || !AppUtils.validateRequired(childView.medication_edt_method)) return
                if (AppUtils.isParentUser() && !AppUtils.validateRequired(childView.medication_edt_tobe_administered)) return
            }
            // Non-parent users skip the signature and submit with an empty url.
            if (!AppUtils.isParentUser()) {
                onViewReady()
                submitRecord("")
                return
            }
            // Parents must sign before anything is uploaded.
            if (medication_sv_parent.signaturePad.isEmpty) {
                showError(R.string.must_sign_signature)
                return
            }
            // The dialog is shown before the signature upload, so it covers the signature and the
            // media upload.
            onViewReady()
            val bitmap = medication_sv_parent.signaturePad.signatureBitmap
            app.util2.AppUtils.uploadSignature(this, bitmap, object : CallbackResultReceiver.ResultListener {
                override fun onResult(resultCode: Int, resultData: Bundle) {
                    // The bitmap is recycled once its upload reports back, since it is not used
                    // again.
                    bitmap.recycle()
                    val mediaUrl = resultData.getString("intent_upload_service_media_url") as String
                    submitRecord(mediaUrl)
                }
            })
        }
    }

    /**
     * On success the form closes; on failure it stays open with its entries.
     */
    override fun showRecorded(isSuccess: Boolean) {
        if (isSuccess) {
            showError(R.string.success)
            finish()
        } else {
            showError(R.string.err_update_password_fail)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medication_form
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbarRightButton.setImageResource(R.drawable.ic_action_send)
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back)
        toolbarTitle.setText(R.string.create_medication_record)
    }

    override fun getViewModelClass(): Class<MedicationRecordPresenter> {
        return MedicationRecordPresenter::class.java
    }

    /**
     * Appends a dose row. Only the last row shows its add button, so the previous last row's
     * button is hidden first. Rows added from a row's add button pass isRemove true and show a
     * remove button. Non-parent users get no add button and no time field, so they keep a single
     * row.
     */
    fun addAdminView(isRemove: Boolean) {
        if (medication_ll_admin.childCount > 0) {
            val adminChild = medication_ll_admin.getChildAt(medication_ll_admin.childCount - 1)
            val btnAdd = adminChild.medication_btn_add
            btnAdd.visibility = View.GONE
        }
        val adminView = LayoutInflater.from(this).inflate(R.layout.layout_medication_admin, null)
        if (isRemove) {
            val btnRemove = adminView.medication_btn_remove
            btnRemove.visibility = View.VISIBLE
        }
        if (AppUtils.isParentUser()) {
            adminView.medication_edt_tobe_administered.setOnClickListener(AdminClickListener(0, this))
            adminView.medication_btn_add.setOnClickListener(AdminClickListener(1, this))
            adminView.medication_btn_remove.setOnClickListener {
                medication_ll_admin.removeView(adminView)
                // After a row is removed, the row that is now last gets its add button back.
                val adminChild = medication_ll_admin.getChildAt(medication_ll_admin.childCount - 1)
                val btnAdd = adminChild.medication_btn_add
                btnAdd.visibility = View.VISIBLE
            }
        } else {
            adminView.medication_btn_add.visibility = View.GONE
            adminView.medication_edt_tobe_administered.visibility = View.GONE
        }
        medication_ll_admin.addView(adminView)
    }

    override fun onViewReady() {
        // Guards against showing the same fragment twice, and clears isDismissed so a new upload
        // is not dropped.
        if (!loadingFragment.isAdded) {
            isDismissed = false
            loadingFragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Holds the activity as Any and casts it on each click; the key fixed at construction picks
     * the action.
     */
    private class ActionClickListener(
            private val key: Int,
            private val context: Any
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (key) {
                0 -> (context as MedicationFormActivity).openTextPicker(v as EditText)
                1 -> (context as MedicationFormActivity).openDatePicker(v)
                2 -> (context as MedicationFormActivity).openDatePicker(v)
                3 -> {
                    val item = context as MedicationFormActivity
                    val mediaSelected = item.mediaList
                    val intent = Intent(item, EditMediaActivity::class.java)
                    intent.putExtra("intent_camera_show_video", true)
                    intent.putExtra("intent_camera_media_selected", mediaSelected as Serializable?)
                    // Request code 108 is the one onActivityResult reads the media list for.
                    item.startActivityForResult(intent, 108)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Key 0 opens the date picker on the row's time field with the same arguments as
     * openTextPicker; key 1 adds a new removable row.
     */
    private class AdminClickListener(
            private val key: Int,
            private val context: Any
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (key) {
                0 -> AppUtils.showDatePicker(context as MedicationFormActivity, v as EditText, null, null, true, false, null)
                1 -> (context as MedicationFormActivity).addAdminView(true)
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
