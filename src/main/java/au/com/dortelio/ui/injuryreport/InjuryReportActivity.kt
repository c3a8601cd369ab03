/*
 * Hosts the screen where staff fill in a new injury report for a tagged child, or edit an existing
 * one passed in the intent. initPage fills the form in edit mode, inflates the input layout in the
 * background and wires the checkbox, date, tag, media and send listeners. The send button checks
 * required fields and signatures, then saveSignaturesAndSubmit shows a progress dialog and starts
 * one upload per signature. The MediaUploadCallback and InjuryUploadCallback objects read this
 * activity's public fields, and updateNatureOther closes the screen when a submission succeeds.
 */
package au.com.dortelio.ui.injuryreport

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.injury.form.InjuryReportPresenter
import app.injury.form.MediaUploadCallback
import app.injury.form.NatureOtherCheckListener
import app.injury.form.NatureOtherView
import app.ui.loading.CatLoadingDialogFragment
import app.util.AppUtils
import au.com.dortelio.entity.InjuryEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_injury_report.*
import kotlinx.android.synthetic.main.layout_injury_check_box.view.*
import kotlinx.android.synthetic.main.layout_injury_input.*
import unnamed.ActionCheckListener
import unnamed.IndexedClickListener

class InjuryReportActivity : BaseViewModelActivity<NatureOtherView, InjuryReportPresenter>(),
    NatureOtherView {
    /**
     * True when the intent carried an existing injury; it decides whether checkboxes are restored
     * and whether a result is returned on success.
     */
    @JvmField
    var isEdit = false
    /**
     * Set to true by the progress dialog's dismiss listener, and reset to false before each
     * signature upload starts.
     */
    @JvmField
    var dialogDismissed = false
    @JvmField
    var counter = 0
    /** Uploaded signature URLs, stored by MediaUploadCallback and read by InjuryUploadCallback. */
    @JvmField
    var staffSignatureUrl: String? = null
    @JvmField
    var witnessSignatureUrl: String? = null
    @JvmField
    var rpSignatureUrl: String? = null

    @JvmField
    var injury: InjuryEntity? = null
    /**
     * Starts at 2 and is set to 3 by saveSignaturesAndSubmit only when the RP signature pad has
     * content.
     */
    @JvmField
    var signatureStatus = 2
    /**
     * Each request code is passed to the MediaUploadCallback of the matching signature upload,
     * which lets the uploads be told apart.
     */
    @JvmField
    val rpSignRequestCode = 12
    @JvmField
    val staffSignRequestCode = 11
    @JvmField
    val witnessSignRequestCode = 10
    /**
     * Filled in the same order as the injuryChecklist string array, so index i here matches label
     * i of that array.
     */
    val checkBoxes = arrayListOf<CheckBox>()
    /** The same list as checkBoxes, under the name the Java callbacks read. */
    @JvmField
    val mCheckBoxes = checkBoxes
    @JvmField
    var taggedChildren = arrayListOf<UserEntity>()
    @JvmField
    var mediaList = arrayListOf<MediaEntity>()

    /**
     * Returns the current list object. onActivityResult replaces the list instead of changing it,
     * so callers should call the getter again rather than keep a reference.
     */
    fun getTaggedChildren(): ArrayList<UserEntity> = taggedChildren

    fun getMediaList(): ArrayList<MediaEntity> = mediaList
    @JvmField
    val progressDialogHelper = CatLoadingDialogFragment()
    /**
     * attachView runs before onViewReady and before any listener is wired, so the presenter has
     * its view before the form can send anything.
     */
    override fun initPage(bundle: Bundle?) {
        super.initPage(bundle)
        attachView(this)
        onViewReady()
        progressDialogHelper.dismissListener = DialogInterface.OnDismissListener {
            dialogDismissed = true
        }
        // In edit mode the tagged user is rebuilt from the injury: its name comes from child, its
        // id from the injury's own id, and its childId from childId.
        injury = intent.getSerializableExtra("intent_injury_edit") as InjuryEntity?
        var tagUser: UserEntity? = null
        if (injury == null) {
            injury = InjuryEntity()
            tagUser =
                intent.getSerializableExtra("intent_injury_child") as UserEntity?
            isEdit = false
        } else {
            isEdit = true
            tagUser = UserEntity().apply {
                name = injury!!.child
                id = injury!!.id
                childId = injury!!.childId
            }
            injury_report_edt_incident_date.setText(injury!!.incidentDate)
            injury_report_edt_incident_loc.setText(injury!!.location)
            injury_report_edt_incident_activity.setText(injury!!.generalActivity)
            injury_report_edt_incident_cause.setText(injury!!.injuryTrauma)
            injury_report_edt_incident_surrounding.setText(injury!!.illness)
            injury_report_edt_incident_missing.setText(injury!!.missing)
            injury_report_edt_incident_removed.setText(injury!!.takenOrRemoved)
            injury_report_edt_action_detail.setText(injury!!.actionTaken)

            injury_report_edt_action_medical_step.setText(injury!!.stepsTaken)
            // Both flags are unwrapped with !!, so an edited injury must carry non-null values for
            // them. The details field is shown here only when one of the flags is true.
            injury_report_cb_action_service.isChecked = injury!!.isEmergencyServicesAttend!!
            injury_report_cb_action_medical.isChecked = injury!!.isMedicalAttention!!
            if (injury!!.isEmergencyServicesAttend!! || injury!!.isMedicalAttention!!) {
                injury_report_edt_action_medical_details.visibility = View.VISIBLE
                injury_report_edt_action_medical_details.setText(injury!!.actionTakenDetails)
            }
            injury_report_edt_noti_parent.setText(injury!!.parentNotified)
            injury_report_edt_noti_parent_date.setText(injury!!.parentNotifiedDateTime)
            injury_report_edt_noti_director.setText(injury!!.directorNotified)
            injury_report_edt_noti_director_date.setText(injury!!.directorNotifiedDateTime)
            injury_report_edt_noti_other.setText(injury!!.otherAgency)
            injury_report_edt_noti_other_date.setText(injury!!.otherAgencyDateTime)
            injury_report_edt_noti_regulatory.setText(injury!!.regulatoryAuthority)
            injury_report_edt_noti_regulatory_date.setText(injury!!.regulatoryAuthorityDateTime)
            injury_report_edt_additional_note.setText(injury!!.additionalNotes)
            injury_report_edt_witness_name.setText(injury!!.witnessName)
            injury_report_edt_rp.setText(injury!!.rpName)
            injury_report_witness_sign.setSignature(injury!!.witnessSignature)
            injury_report_staff_sign.setSignature(injury!!.personCompletingSignature)
            injury_report_rp_sign.setSignature(injury!!.rpSignature)
        }
        tagUser?.let {
            taggedChildren.add(it)
            updateTagCount()
        }
        // AsyncLayoutInflater does not attach the inflated view, so the callback adds it to the
        // parent itself. Everything that needs the inflated views, such as the checkboxes,
        // signature hints and listeners, is set up inside this callback.
        AsyncLayoutInflater(this@InjuryReportActivity)
            .inflate(
                R.layout.layout_injury_input, injury_sv_input
            ) { view, i, viewGroup ->
                viewGroup?.addView(view)
                addInjuryCheckBoxes(this@InjuryReportActivity)
                injury_report_staff_sign.setHint(R.string.signature)
                injury_report_witness_sign.setHint(R.string.signature)
                // Index 0 marks the medical-attention box and index 1 the emergency-services box
                // for ActionCheckListener.
                injury_report_cb_action_medical.setOnCheckedChangeListener(
                    ActionCheckListener(
                        0, this@InjuryReportActivity
                    )
                )
                injury_report_cb_action_service.setOnCheckedChangeListener(
                    ActionCheckListener(
                        1, this@InjuryReportActivity
                    )
                )

                injury_report_edt_incident_date.setOnClickListener(dateClickListener)
                injury_report_edt_noti_director_date.setOnClickListener(dateClickListener)
                injury_report_edt_noti_parent_date.setOnClickListener(dateClickListener)
                injury_report_edt_noti_other_date.setOnClickListener(dateClickListener)
                injury_report_edt_noti_regulatory_date.setOnClickListener(dateClickListener)
                // Closes the loading dialog once the input layout is ready. Any exception, for
                // example when the dialog is not showing, is ignored.
                try {
                    progressDialog.dismiss()
                } catch (e: Exception) {
                }
            }

        // Index 0 is used for the tag-children row and index 1 for the media row.
        injury_report_rl_tag.setOnClickListener(IndexedClickListener(0, this))
        injury_report_rl_media.setOnClickListener(IndexedClickListener(1, this))
        toolbar_btn_filter.setOnClickListener {

            // A report needs at least one tagged child before any field is checked.
            if (taggedChildren.size == 0) {
                showError(R.string.please_tag_a_child)
                return@setOnClickListener
            }
            // The && chain stops at the first field that fails validateRequired. The medical
            // details field is required only when either action box is ticked. With both boxes
            // unticked, the negated OR is true and the details field is never validated.
            if (AppUtils.validateRequired(injury_report_edt_incident_date) &&
                AppUtils.validateRequired(injury_report_edt_incident_loc) &&
                AppUtils.validateRequired(injury_report_edt_incident_activity) &&
                AppUtils.validateRequired(injury_report_edt_incident_cause) &&
                AppUtils.validateRequired(injury_report_edt_incident_surrounding) &&
                AppUtils.validateRequired(injury_report_edt_incident_missing) &&
                AppUtils.validateRequired(injury_report_edt_incident_removed)
                && (!(injury_report_cb_action_medical.isChecked || injury_report_cb_action_service.isChecked)
                        || AppUtils.validateRequired(injury_report_edt_action_medical_details))
                && AppUtils.validateRequired(injury_report_edt_action_medical_step)
                && AppUtils.validateRequired(injury_report_edt_noti_director)
                && AppUtils.validateRequired(injury_report_edt_noti_director_date)
                && AppUtils.validateRequired(injury_report_edt_witness_name)
            ) {
            } else {
                return@setOnClickListener
            }
            // an empty pad means that signature is missing
            if (injury_report_staff_sign.signaturePad.isEmpty ||
                injury_report_witness_sign.signaturePad.isEmpty ||
                (injury_report_edt_rp.text!!.trim().isNotEmpty() &&
                        injury_report_rp_sign.signaturePad
                            .isEmpty)
            ) {
                showError(R.string.must_sign_signature)
            } else if (mediaList.size == 0) {

                // When no media is attached, the user must confirm with OK before the upload
                // starts. Cancel does nothing, and the form stays open.
                AppUtils.showAlertDialog(
                    this,
                    getString(R.string.injury_report),
                    getString(
                        R.string.no_image_attached_want_to_proceed
                    ),
                    getString(R.string.ok), getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        saveSignaturesAndSubmit(this)
                    }, null, true
                )
            } else {
                saveSignaturesAndSubmit(this)
            }
        }
    }

    /**
     * Handles the outcome of a submission. The progress dialog is dismissed first, and any error
     * from dismissing is ignored. On success the screen finishes in both modes, and in edit mode
     * it also returns the injury under the same key it was received with.
     */
    override fun updateNatureOther(isSuccess: Boolean, message: String) {
        try {
            progressDialogHelper.dismiss()
        } catch (e: Exception) {
        }
        if (isSuccess) {
            showError(R.string.injury_report_success)
            if (isEdit) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("intent_injury_edit", injury)
                })
            }
            finish()
        } else {
            showError(R.string.injury_report_fails)
        }
    }

    /**
     * Only RESULT_OK replies are handled. Request 108 replaces the media list only when the reply
     * contains one. Request 107 always replaces the tagged-children list. Each case then refreshes
     * its counter label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                108 -> {
                    val result =
                        data?.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?
                    result?.let { mediaList = result }
                    injury_report_tv_media.text = mediaList.size.toString()
                }

                107 -> {
                    taggedChildren =
                        data?.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>
                    updateTagCount()
                }
            }
        }
    }

    /** Looks up a view of this screen by id, for the Java callbacks. */
    fun getCachedView(id: Int): View? = findViewById(id)

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun updateTagCount() {
        injury_report_tv_tag.text = taggedChildren.size.toString()
    }

    /**
     * The clicked view is cast to EditText, so this listener must only be attached to EditText
     * fields. The picker writes the chosen date into that field.
     */
    val dateClickListener = View.OnClickListener {
        AppUtils.showDatePicker(
            this@InjuryReportActivity,
            it as EditText,
            null,
            null,
            true,
            false,
            null
        )
    }

    /**
     * Sets the window to resize for the soft keyboard while handing the layout id to the base
     * class, which lets the long scrolling form stay reachable while typing.
     */
    override fun getLayoutId(): Int {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_injury_report
    }

    /**
     * The filter button is shown with a send icon, and the right button is hidden.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        btnBarRight.visibility = View.GONE
        btnBarFilter.visibility = View.VISIBLE
        btnBarFilter.setImageResource(R.drawable.ic_action_send)
        btnBarBack.setImageResource(R.drawable.ic_action_back)
        tvBarTitle.setText(R.string.injury_report)
    }

    override fun getViewModelClass(): Class<InjuryReportPresenter> {
        return InjuryReportPresenter::class.java
    }

    companion object {

        /**
         * Builds one checkbox per label in injuryChecklist. In edit mode, a box is ticked when the
         * injury's affected list contains its exact label. The "Other" box is instead ticked by
         * any entry that starts with "Other - ", and that full entry is shown in the visible
         * nature-other field. For example, affected = ["Other - bite"] ticks only Other, and the
         * field shows "Other - bite". The NatureOtherCheckListener is attached after the restored
         * state is set, so restoring does not trigger it.
         */
        @JvmStatic
        fun addInjuryCheckBoxes(activity: InjuryReportActivity) {
            val affectedList = activity.resources.getStringArray(R.array.injuryChecklist)
            val inflater = LayoutInflater.from(activity)
            for (i in affectedList.indices) {
                val itemView: View =
                    inflater.inflate(R.layout.layout_injury_check_box, null, false)
                itemView.injury_check_box.isChecked = false
                itemView.injury_check_box.text = affectedList[i]
                if (activity.isEdit && activity.injury!!.affected != null) {
                    for (affected in activity.injury!!.affected!!) {
                        if (affectedList[i] == activity.getString(R.string.injury_other)) {
                            if (affected.startsWith("Other - ")) {
                                itemView.injury_check_box.isChecked = true
                                activity.run {
                                    findViewById<CustomEditText>(R.id.injury_report_edt_nature_other).setText(
                                        affected
                                    )
                                }
                                activity.run {
                                    findViewById<CustomEditText>(R.id.injury_report_edt_nature_other).visibility =
                                        View.VISIBLE
                                }
                                // The break leaves the loop over affected entries once this label
                                // has matched.
                                break
                            }
                        }
                        if (affected == affectedList[i]) {
                            itemView.injury_check_box.isChecked = true
                            break
                        }
                    }
                }
                if (affectedList[i] == activity.getString(R.string.injury_other)) {
                    itemView.injury_check_box
                        .setOnCheckedChangeListener(NatureOtherCheckListener(activity))
                }
                activity.checkBoxes.add(itemView.injury_check_box)
                activity.injury_report_check_list_ll.addView(itemView)
            }
        }

        /**
         * Shows the medical details field when either action box is ticked and hides it with GONE
         * when neither is. This differs from initPage, which only ever sets it to VISIBLE.
         */
        @JvmStatic
        fun updateMedicalDetailsVisibility(activity: InjuryReportActivity) {
            activity.run {
                findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).visibility =
                    if (run {
                            activity.run { findViewById<CustomCheckbox>(R.id.injury_report_cb_action_medical) }
                        }.isChecked || run {
                            activity.run { findViewById<CustomCheckbox>(R.id.injury_report_cb_action_service) }
                        }.isChecked
                    ) View.VISIBLE else View.GONE
            }
        }

        /**
         * Shows the progress dialog, then starts the staff and witness uploads in that order. The
         * RP upload starts only if its pad has content. dialogDismissed is reset before each
         * upload, and each bitmap is recycled right after its uploadSignature call returns.
         */
        @JvmStatic
        fun saveSignaturesAndSubmit(activity: InjuryReportActivity) {
            activity.progressDialogHelper.show(activity.supportFragmentManager, "")
            run {
                val staffBitmap =
                    activity.injury_report_staff_sign.signaturePad.signatureBitmap as Bitmap
                activity.dialogDismissed = false
                app.util2.AppUtils.uploadSignature(
                    activity,
                    staffBitmap,
                    MediaUploadCallback(activity, activity.staffSignRequestCode)
                )
                staffBitmap.recycle()
            }
            val witnessBitmap =
                activity.injury_report_witness_sign.signaturePad.signatureBitmap as Bitmap
            run {
                activity.dialogDismissed = false
                app.util2.AppUtils.uploadSignature(
                    activity, witnessBitmap,
                    MediaUploadCallback(activity, activity.witnessSignRequestCode)
                )
                witnessBitmap.recycle()
            }
            // Checks the pad itself rather than the RP name, so an RP signature drawn without a
            // name is uploaded as well.
            if (!activity.injury_report_rp_sign.signaturePad.isEmpty) {
                run {
                    activity.signatureStatus = 3
                    val rpBitmap =
                        activity.injury_report_rp_sign.signaturePad.signatureBitmap as Bitmap
                    activity.dialogDismissed = false
                    app.util2.AppUtils.uploadSignature(
                        activity, rpBitmap,
                        MediaUploadCallback(activity, activity.rpSignRequestCode)
                    )
                    // the RP bitmap is recycled here
                    rpBitmap.recycle()
                }
            }
        }
    }
}
