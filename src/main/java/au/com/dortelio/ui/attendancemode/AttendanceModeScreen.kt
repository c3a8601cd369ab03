/*
 * Drives the kiosk from the PIN pad through the signature to the sign request. submitPin sends the
 * PIN; showUser fills two tickable lists from the parent's children; captureSignature uploads the
 * drawn signature, and submitSignature then picks the request from the current mode. The mode
 * field is the state all panels share: showMode sets which views are visible and wipes every
 * input, and on the home panel it also drops the parent and the child and visitor adapters. Server
 * answers come back through the AttendanceView methods, which either show an error and leave the
 * screen as it is or report success and return home.
 */
package au.com.dortelio.ui.attendancemode

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attendance3.AttendanceModeListener
import app.attendance3.AttendancePresenter
import app.attendance3.AttendanceView
import app.attendance3.ChildNotesAdapter
import app.attendance3.TokenUserCallback
import app.base.callback.BaseCallback
import app.base.callback.ReportServiceClient
import app.base.callback.SleepServiceClient
import app.ids.ViewIds
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment
import au.com.dortelio.ui.view.SignatureView
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import e.a.a.j.attendance.AttendanceDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response

/**
 * Kiosk (public attendance) screen of a centre. Its home shows the PIN pad for parents, the
 * visitor buttons and the staff options (responsible person, room check-in, centre sign-in).
 * Mode 1: a parent who entered a PIN ticks children and signs them in or out. Mode 2: a visitor
 * fills in the form and signs in. Mode 3: visitors tick themselves and sign out. Tapping the
 * title five times asks a staff PIN, which leaves attendance mode.
 */
class AttendanceModeActivity : BaseViewModelActivity<AttendanceView, AttendancePresenter>(), AttendanceView {

    /** 0 home, 1 children, 2 visitor sign-in, 3 visitor sign-out. */
    var mode = 0
    /** Taps on the title since the last sign attempt; five open the staff PIN dialog. */
    var pinTapCount = 0
    /** The parent who entered the PIN, with the token the children are signed with. */
    var parent: UserEntity? = null
    /**
     * Set by showUser to the parent's children and cleared on the home panel; the ticks in it
     * decide which children are signed.
     */
    var childAdapter: AttendanceModeAdapter? = null
    /**
     * A second list over the same children, used to tick who had medication applied. It keeps its
     * own ticks, and showMode does not reset it; the next accepted PIN replaces it.
     */
    var medicationAdapter: AttendanceModeAdapter? = null
    /**
     * Set by showFilteredUsers and cleared on the home panel; in mode 3 each visitor ticked here
     * is signed out.
     */
    var visitorAdapter: AttendanceModeAdapter? = null
    @JvmField
    val dialogHelper = AttendanceDialog()

    /** Gives the listeners of this screen its presenter. */
    val presenterDelegate = PresenterDelegate()

    /**
     * Reads viewModel on every access instead of keeping a copy.
     */
    inner class PresenterDelegate {
        val presenter: AttendancePresenter
            get() = viewModel
    }

    override fun getLayoutId(): Int = R.layout.activity_attendance_mode

    override fun getViewModelClass(): Class<AttendancePresenter> = AttendancePresenter::class.java

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        setView(this)
        // The four buttons share the ActionClickListener class and are told apart by the number
        // passed with this activity.
        findViewById<View>(ViewIds.attendance_btn_submit).setOnClickListener(ActionClickListener(1, this))
        findViewById<View>(ViewIds.signature_btn_sign_in).setOnClickListener(ActionClickListener(2, this))
        findViewById<View>(ViewIds.signature_imv_clear_time).setOnClickListener(ActionClickListener(0, this))
        findViewById<View>(ViewIds.signature_edt_estimate_pickup).setOnClickListener(ActionClickListener(3, this))
        findViewById<View>(R.id.attendance_btn_visitor_in).setOnClickListener { showMode(2) }
        findViewById<View>(R.id.attendance_btn_visitor_out).setOnClickListener { loadVisitors() }
        findViewById<View>(ViewIds.fr_pin_ll_rp).setOnClickListener { showStaffDialog(R.string.public_mode_rp) }
        findViewById<View>(ViewIds.fr_pin_ll_room).setOnClickListener { showStaffDialog(R.string.room_check_in) }
        findViewById<View>(ViewIds.fr_pin_ll_centre).setOnClickListener { showStaffDialog(R.string.staff_sign_in) }
        // Counts every tap, and the fifth one resets the count to 0 before opening the dialog, so
        // the next dialog again needs five taps.
        findViewById<View>(ViewIds.attendance_rl_title).setOnClickListener {
            pinTapCount++
            if (pinTapCount >= 5) {
                pinTapCount = 0
                showStaffDialog(R.string.staff_enter_pin)
            }
        }
        // Shows or hides the medication name, its label and the medication list together; the
        // uncheck in showMode runs this too and hides them.
        findViewById<CheckBox>(ViewIds.attendance_cb_medication).setOnCheckedChangeListener { _, checked ->
            val visibility = if (checked) View.VISIBLE else View.GONE
            findViewById<View>(ViewIds.signature_edt_medication_name).visibility = visibility
            findViewById<View>(ViewIds.attendance_lb_medication_applied).visibility = visibility
            findViewById<View>(ViewIds.attendance_rv_medication_applied).visibility = visibility
        }
        findViewById<RecyclerView>(ViewIds.attendance_mode_recycler_home).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.attendance_rv_medication_applied).layoutManager = LinearLayoutManager(this)
        // On recreation the fragment manager has already restored the responsible-person fragment,
        // so it is only placed on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.login_fm_responsive, ResponsivePersonFragment())
                .commit()
        }
        // Every start, including after recreation, begins on the home panel with empty inputs.
        showMode(0)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbarTitle?.setText(R.string.attendance)
        toolbarRightButton?.visibility = View.INVISIBLE
    }

    /** The toolbar's back button returns to the home of the kiosk; the kiosk itself stays. */
    override fun onBarLeftClick() {
        hideKeyboard()
        showMode(0)
    }

    /**
     * Back on the home panel does nothing, because super is not called, so the kiosk cannot be
     * left this way.
     */
    override fun onBackPressed() {
        if (mode != 0) showMode(0)
    }

    fun showStaffDialog(type: Int) {
        dialogHelper.showDialog(this, type, AttendanceModeListener(this))
    }

    /** Shows the panel of [newMode] and clears what the previous person entered. */
    fun showMode(newMode: Int) {
        mode = newMode
        val home = newMode == 0
        // The PIN pad shows only on the home panel; the input area shows in modes 1 to 3.
        findViewById<View>(ViewIds.attendance_rl_pin).visibility = if (home) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.attendance_ll_input).visibility = if (home) View.GONE else View.VISIBLE
        toolbarLeftButton?.visibility = if (home) View.INVISIBLE else View.VISIBLE
        // The shared list shows children in mode 1 and visitors in mode 3.
        val list = if (newMode == 1 || newMode == 3) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.attendance_mode_recycler_home).visibility = list
        findViewById<View>(ViewIds.attendance_ll_medication).visibility = if (newMode == 1) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.signature_rl_pickup_time).visibility = if (newMode == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.attendance_ll_visitor).visibility = if (newMode == 2) View.VISIBLE else View.GONE
        // Mode 1 labels the panel with the parent's name and mode 2 with "sign in"; on the other
        // panels the label is empty.
        findViewById<TextView>(ViewIds.attendance_lb_sign_kid_in).text = when (newMode) {
            1 -> parent?.name ?: ""
            2 -> getString(R.string.sign_in)
            else -> ""
        }
        // Unchecking fires the box's listener, which hides the medication fields.
        findViewById<CheckBox>(ViewIds.attendance_cb_medication).isChecked = false
        // Clears the PIN and every form field, so nothing typed by the last person carries over to
        // the next.
        for (id in intArrayOf(
            ViewIds.attendance_edt_code, ViewIds.signature_edt_medication_name,
            ViewIds.signature_edt_estimate_pickup, ViewIds.signature_edt_name, ViewIds.signature_edt_company,
            ViewIds.signature_edt_person_name, ViewIds.signature_edt_comment, ViewIds.signature_edt_wwc_number,
            ViewIds.signature_edt_add
        )) {
            findViewById<EditText>(id).setText("")
        }
        // Clears the signature pad, so an old signature cannot be uploaded for someone else.
        findViewById<SignatureView>(ViewIds.attendance_signature_view).signaturePad.clear()
        // Only the home panel forgets the parent and the lists; a switch between the other modes
        // keeps them.
        if (home) {
            parent = null
            childAdapter = null
            visitorAdapter = null
        }
    }

    override fun hideKeyboard() {
        AppUtils.hideKeyboard(this)
    }

    /** Visitors currently signed in, to sign out. */
    fun loadVisitors() {
        onViewReady()
        val presenter = viewModel
        // Sends the centre id, user id and token from preferences on an io thread; the list or the
        // error goes to the presenter on the main thread.
        SleepServiceClient().reportService.getRegularVisitors(
            CustomPreferences.getPreference("pref_centre_id", ""),
            CustomPreferences.getPreference("pref_user_id", ""),
            CustomPreferences.getPreference("pref_user_tkn", "")
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presenter.onFilteredUsersLoaded(it) }, { presenter.onLoadError(it) })
    }

    /** Visitor photo (mode 2 with the visitor photo feature): the camera's picture is uploaded. */
    fun takeVisitorPhoto() {
        // The request code lets onActivityResult tell this photo apart from other results.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_VISITOR_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture, or a result for another request, is ignored.
        if (requestCode != REQUEST_VISITOR_PHOTO || resultCode != RESULT_OK) return
        // Without an output file, the camera returns a small bitmap under the "data" extra; if
        // there is none, nothing is uploaded.
        val photo = data?.extras?.get("data") as? Bitmap ?: return
        onViewReady()
        val presenter = viewModel
        // The photo goes through the same upload as signatures; its URL comes back through
        // showMediaUrl.
        app.util2.AppUtils.uploadSignature(this, photo) { resultCode2, bundle ->
            presenter.onMediaUploaded(resultCode2, bundle)
        }
    }

    /**
     * Uploads the signature, then signs the ticked children in or out (mode 1), signs the visitor
     * in with [picture] as the visitor's photo (mode 2), or signs the ticked visitors out (mode 3).
     */
    fun captureSignature(picture: String?) {
        // The pad's current drawing is uploaded as a bitmap, even when nothing was drawn on it.
        val signatureView = findViewById<SignatureView>(ViewIds.attendance_signature_view)
        val bitmap = signatureView.signaturePad.signatureBitmap
        onViewReady()
        app.util2.AppUtils.uploadSignature(this, bitmap) { _, bundle ->
            val signatureUrl = bundle?.getString("intent_upload_service_media_url")
            // A missing or empty URL in the upload result ends the progress and shows an error,
            // and the form stays as it was so it can be tried again.
            if (signatureUrl.isNullOrEmpty()) {
                dismissProgress()
                showError(R.string.upload_fails)
            } else {
                submitSignature(signatureUrl, picture)
            }
        }
    }

    fun submitSignature(signatureUrl: String, picture: String?) {
        // Mode 0 matches no branch, so no request is sent.
        val presenter = viewModel
        when (mode) {
            1 -> signChildren(signatureUrl)
            2 -> presenter.submitVisitorSignature(
                true, picture,
                text(ViewIds.signature_edt_name),
                text(ViewIds.signature_edt_add),
                text(ViewIds.signature_edt_company),
                text(ViewIds.signature_edt_comment),
                signatureUrl,
                CustomPreferences.getPreference("pref_centre_name", ""),
                CustomPreferences.getPreference("pref_centre_id", ""),
                text(ViewIds.signature_edt_wwc_number)
            )
            // Each ticked visitor gets a separate sign-out request with the same signature URL;
            // with no visitor list, nothing is sent.
            3 -> for (visitor in visitorAdapter?.checkedUsers ?: emptyList<UserEntity>()) {
                presenter.submitVisitorSignature(false, null, visitor.id, signatureUrl)
            }
        }
    }

    /**
     * Reads a field's text with surrounding spaces trimmed.
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    /** Children in the centre are signed out, the others signed in, each with one request. */
    private fun signChildren(signatureUrl: String) {
        // Without a parent from an accepted PIN, nothing is sent.
        val parent = parent ?: return
        // Copies the ticked children, so the loop works on a fixed list even if the adapter
        // changes.
        val children = ArrayList(childAdapter?.checkedEntities ?: emptyList<UserEntity>())
        val medicationChildren = medicationAdapter?.checkedEntities ?: emptyList<UserEntity>()
        val medication = findViewById<CheckBox>(ViewIds.attendance_cb_medication).isChecked
        // remaining counts the answers still due. signedIn is set if any child is signed in, and
        // failed is set if any request fails; both pick the final message.
        var remaining = children.size
        var signedIn = false
        var failed = false
        for (child in children) {
            val attendance = JsonObject()
            attendance.addProperty("ChildId", child.id)
            attendance.addProperty("Child", child.name)
            attendance.addProperty("ParentId", parent.id)
            attendance.addProperty("Parent", parent.name)
            attendance.addProperty("Token", parent.token)
            attendance.addProperty("CentreId", CustomPreferences.getPreference("pref_centre_id", ""))
            attendance.addProperty("StaffId", CustomPreferences.getPreference("pref_user_id", ""))
            attendance.addProperty("Signature", signatureUrl)
            // Only a child not yet in the centre is signed in, and only a sign-in sends the
            // medication and pickup fields.
            if (!child.isInCentre) {
                signedIn = true
                attendance.addProperty("Medication", medication)
                if (medication) {
                    attendance.addProperty("MedicationName", text(ViewIds.signature_edt_medication_name))
                    // True when the child, matched by id, is ticked in the medication list.
                    attendance.addProperty("MedicationApplied", medicationChildren.any { it.id == child.id })
                }
                attendance.addProperty("EstimatedPickup", text(ViewIds.signature_edt_estimate_pickup))
            }
            val body = JsonObject()
            body.add("attendance", attendance)
            val service = ReportServiceClient().reportDataService
            // A child already in the centre goes to signOutChild; every other child goes to
            // signInChild.
            val call = if (child.isInCentre) service.signOutChild(body) else service.signInChild(body)
            call.enqueue(object : BaseCallback<BaseEntity>() {
                override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) = done()

                override fun onFailure(call: Call<BaseEntity>, t: Throwable) {
                    failed = true
                    done()
                }

                private fun done() {
                    // Only the last answer ends the progress. For example, with three children and
                    // one failure, remaining goes 3, 2, 1, 0, and one error message is shown at 0.
                    remaining--
                    if (remaining > 0) return
                    dismissProgress()
                    // Any failure shows the error message. Otherwise, if any child was signed in,
                    // the sign-in message is shown; if all were signed out, the sign-out message
                    // is shown.
                    showError(if (failed) R.string.msg_request_invalid else if (signedIn) R.string.child_checked_successfully else R.string.child_checked_out_successfully)
                    showMode(0)
                }
            })
        }
    }

    fun refreshResponsivePerson() {
        // The cast allows null, so nothing happens when no fragment is in that container.
        val fragment = supportFragmentManager.findFragmentById(ViewIds.login_fm_responsive) as ResponsivePersonFragment?
        fragment?.loadUserDetails()
    }

    // AttendanceView

    /** The children's notes, shown once a parent's PIN is accepted. */
    override fun showEntities(entities: List<BaseEntity>) {
        // No notes means no dialog at all.
        if (entities.isEmpty()) return
        val dialogView = layoutInflater.inflate(R.layout.dialog_reflection_staffs, null)
        // The layout's own buttons are hidden; the dialog's OK button is the only way to close it.
        dialogView.findViewById<View>(ViewIds.dialog_reflection_staffs_btn_ok).visibility = View.GONE
        dialogView.findViewById<View>(ViewIds.dialog_reflection_staffs_btn_cancel).visibility = View.GONE
        val recyclerView = dialogView.findViewById<RecyclerView>(ViewIds.dialog_rv_reflection_staffs)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ChildNotesAdapter(entities)
        AlertDialog.Builder(this)
            .setView(dialogView)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /** The uploaded visitor photo: the visitor is signed in with it. */
    override fun showMediaUrl(url: String?) {
        captureSignature(url)
    }

    override fun showVisitorResult(result: BaseEntity?) {
        // Only a result reading "recorded" counts as saved; a null result or any other text shows
        // an error and keeps the form.
        if (result == null || result.result != "recorded") {
            showError(R.string.msg_request_invalid)
            return
        }
        showError(R.string.your_signature_recorded)
        showMode(0)
    }

    override fun showUsers(children: List<UserEntity>?) {
        // Both user lists go to the same visitor sign-out panel.
        showFilteredUsers(children)
    }

    /** Visitors to sign out. */
    override fun showFilteredUsers(response: List<UserEntity>?) {
        // A null list becomes an empty one, so the panel opens with nothing to tick.
        val adapter = AttendanceModeAdapter(response ?: emptyList(), "visitors")
        showMode(3)
        visitorAdapter = adapter
        findViewById<RecyclerView>(ViewIds.attendance_mode_recycler_home).adapter = adapter
    }

    override fun showSettings(response: List<SettingEntity>?) {
    }

    override fun showReports(reports: List<ReportEntity>?, startDate: String?, endDate: String?) {
    }

    /** A signature was saved: the kiosk goes back to its home. */
    override fun setRefreshing(state: Boolean) {
        // Ends the progress and returns home, which clears the signature and all fields.
        dismissProgress()
        showMode(0)
    }

    /** The parent of the PIN entered, or null for a wrong PIN. */
    override fun showUser(user: UserEntity?) {
        val children = user?.assignedChildren
        // A wrong PIN, or a parent with no assigned children, shows an error and leaves the PIN
        // pad up.
        if (user == null || children.isNullOrEmpty()) {
            showError(R.string.msg_request_invalid)
            return
        }
        // showMode runs before parent is set, so its label is empty or stale; the label is set
        // again with the new name below.
        showMode(1)
        parent = user
        findViewById<TextView>(ViewIds.attendance_lb_sign_kid_in).text = user.name
        // Both lists are built over the same children but keep separate ticks: one for who is
        // signed, one for who had medication applied.
        val adapter = AttendanceModeAdapter(children, "children")
        childAdapter = adapter
        findViewById<RecyclerView>(ViewIds.attendance_mode_recycler_home).adapter = adapter
        val medication = AttendanceModeAdapter(children, "children")
        medicationAdapter = medication
        findViewById<RecyclerView>(ViewIds.attendance_rv_medication_applied).adapter = medication
    }

    companion object {
        /**
         * The request code sent with the camera intent and checked in onActivityResult.
         */
        const val REQUEST_VISITOR_PHOTO = 124

        /** Looks up the parent of the PIN entered; the answer comes back through showUser. */
        @JvmStatic
        fun submitPin(activity: AttendanceModeActivity) {
            val pinView = activity.findViewById<EditText>(ViewIds.attendance_edt_code)
            // An empty PIN field ends here, and no request is sent.
            if (!AppUtils.validateRequired(pinView)) return
            // An attempt to sign starts the title-tap count again from zero.
            activity.pinTapCount = 0
            activity.hideKeyboard()
            activity.onViewReady()
            val token = CustomPreferences.getPreference("pref_user_tkn", "")
            val user = JsonObject()
            // The body is {"user": {Pin, CentreId, UserId, Token}}, with the PIN trimmed and the
            // rest taken from preferences.
            user.addProperty("Pin", pinView.text.toString().trim())
            user.addProperty("CentreId", CustomPreferences.getPreference("pref_centre_id", ""))
            user.addProperty("UserId", CustomPreferences.getPreference("pref_user_id", ""))
            user.addProperty("Token", token)
            val body = JsonObject()
            body.add("user", user)
            // The token is also handed to the callback together with the presenter.
            ReportServiceClient().reportDataService.getChildByPin(body)
                .enqueue(TokenUserCallback(activity.viewModel, token))
        }
    }
}
