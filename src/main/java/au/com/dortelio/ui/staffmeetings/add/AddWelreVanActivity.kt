/*
 * Screen for creating or editing a staff meeting. initPage fills the form from an optional
 * MeetingEntity passed in the intent, and decides which fields the user may edit from the staff
 * type and user id stored in preferences. Media and tagged staff are picked in EditMediaActivity
 * and TagStaffActivity and come back through onActivityResult, which replaces mMedias and mStaffs.
 * The send button validates required fields, shows the loading dialog, checks media sizes, uploads
 * the media and, after a successful upload result, calls submitMeeting to pick a postMeeting
 * variant. showResult closes the dialog and finishes with RESULT_OK on success.
 */
package au.com.dortelio.ui.staffmeetings.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.receiver.CallbackResultReceiver.ResultListener
import app.welrevan.post.MeetingPostPresenter
import app.welrevan.post.MeetingPostView
import app.ui.datepicker.DatePickerBuilder
import app.ui.loading.CatLoadingDialogFragment
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.MediaUtils
import e.a.a.j.listener.CheckInListener
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.tagstaff.TagStaffActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_add_staff_meeting.*
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddWelreVanActivity : BaseViewModelActivity<MeetingPostView, MeetingPostPresenter>(), MeetingPostView {
    /**
     * Starts as an empty ArrayList in initPage and may be filled from the meeting's
     * comma-separated mediaUrl. It is replaced as a whole by the list returned from
     * EditMediaActivity.
     */
    lateinit var mMedias: List<MediaEntity>
    /**
     * Tagged staff. Its size is shown by updateStaffCount, and the list is passed to
     * TagStaffActivity and to every postMeeting call.
     */
    lateinit var mStaffs: ArrayList<UserEntity>
    /**
     * Meeting being edited, read from the intent extra. Null means a new meeting, in which case
     * submitMeeting posts with an empty id.
     */
    private var meeting: MeetingEntity? = null
    /**
     * Progress dialog shown by onViewReady during the size check and the upload. Its dismiss
     * listener sets FileUploadService.cancelled, which the upload callback reads.
     */
    lateinit var mLoadingView: CatLoadingDialogFragment

    /**
     * Any exception from dismiss is ignored, so the several failure and result paths can call this
     * without checking whether the dialog is showing.
     */
    override fun dismissProgress() {
        try {
            mLoadingView.dismiss()
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        initActivity(this)
        // The lists must exist before the meeting is read, because the media and staff loops below
        // add to them.
        mMedias = ArrayList()
        mStaffs = ArrayList()
        mLoadingView = CatLoadingDialogFragment()
        mLoadingView.dismissListener = LoadingDismissListener.instance
        meeting = intent.getSerializableExtra("intent_program_detail") as MeetingEntity?
        val cal = Calendar.getInstance()
        // Only hints are set, showing today's date and time as examples, so a new meeting starts
        // with empty date and time fields.
        staff_meeting_add_tv_date.hint = DateFormat.format("yyyy-MM-dd", cal.time)
        staff_meeting_add_tv_time.hint = DateFormat.format("HH:mm", cal.time)
        staff_meeting_add_tv_next_meeting.hint = DateFormat.format("yyyy-MM-dd", cal.time)
        if (meeting != null) {
            staff_meeting_add_tv_date.setText(meeting!!.meetingDate)
            staff_meeting_add_tv_time.setText(meeting!!.meetingTime)
            staff_meeting_add_tv_title.setText(meeting!!.title)
            staff_meeting_add_tv_agenda.setText(meeting!!.agenda)
            staff_meeting_add_tv_note.setText(meeting!!.notes)
            // Three cases apply. A non-admin who is not the meeting's staffId gets read-only
            // fields and only the staff agenda input. An admin also sees the minutes and next
            // meeting fields. A non-admin owner edits the normal fields with neither extra
            // section.
            val staffType = CustomPreferences.getPreferences("pref_staff_type", "")
            if (staffType != "admin" && CustomPreferences.getPreferences("pref_user_id", "") != meeting!!.staffId) {
                staff_meeting_add_tv_date.isEnabled = false
                staff_meeting_add_tv_time.isEnabled = false
                staff_meeting_add_tv_title.isEnabled = false
                staff_meeting_add_tv_agenda.isEnabled = false
                staff_meeting_add_tv_note.isEnabled = false
                staff_meeting_add_lb_staff_agenda.visibility = View.VISIBLE
                staff_meeting_add_tv_staff_agenda.visibility = View.VISIBLE
                staff_meeting_add_tv_staff_agenda.requestFocus()
            } else if (staffType == "admin") {
                staff_meeting_add_lb_next_meeting.visibility = View.VISIBLE
                staff_meeting_add_tv_next_meeting.visibility = View.VISIBLE
                staff_meeting_add_tv_minute.visibility = View.VISIBLE
                staff_meeting_add_lb_minute.visibility = View.VISIBLE
                // Minutes and next meeting are copied only when present, so an empty next meeting
                // keeps showing today's date as its hint.
                if (!meeting!!.minutes.isNullOrEmpty())
                    staff_meeting_add_tv_minute.setText(meeting!!.minutes)
                if (!meeting!!.nextMeeting.isNullOrEmpty())
                    staff_meeting_add_tv_next_meeting.setText(meeting!!.nextMeeting)
            }
            // For example, a mediaUrl of "a.jpg,b.mp4" gives two entries whose thumbnail and
            // uploadedUrl are the same URL, and the picture count shows 2.
            if (!meeting!!.mediaUrl.isNullOrEmpty()) {
                val medias = meeting!!.mediaUrl!!.split(",").toTypedArray()
                staff_meeting_add_note_tv_pic.text = medias.size.toString()
                for (m in medias) {
                    val media = MediaEntity()
                    media.thumbnail = m
                    media.uploadedUrl = m
                    media.mediaType = AppUtils.getMediaType(m)
                    (mMedias as ArrayList<MediaEntity>).add(media)
                }
            }
            // Ids and names are paired by index, so both lists must be non-empty and of equal
            // length. Otherwise no staff are loaded and updateStaffCount is not called here.
            if (!meeting!!.staffRequireIds.isNullOrEmpty() &&
                !meeting!!.staffRequireNames.isNullOrEmpty() &&
                meeting!!.staffRequireNames.size == meeting!!.staffRequireIds.size) {
                for (i in 0 until meeting!!.staffRequireIds.size) {
                    val staff = UserEntity()
                    staff.id = meeting!!.staffRequireIds[i]
                    staff.name = meeting!!.staffRequireNames[i]
                    mStaffs.add(staff)
                }
                updateStaffCount()
            }
        }
        // The index selects the action inside WelreVanClickListener: 0 opens the meeting date
        // picker, 1 the next meeting picker, 2 the media editor and 3 the staff tagger.
        staff_meeting_add_tv_date.setOnClickListener(WelreVanClickListener(0, this))
        staff_meeting_add_tv_next_meeting.setOnClickListener(WelreVanClickListener(1, this))
        staff_meeting_add_tv_time.setOnClickListener {
            DatePickerBuilder(this).apply {
                timeOnly = true
                showDateLabel = false
                showCancel = false
                showToday = false
                showClear = false
                showOk = true
                showNow = true
                pickerType = 1
                showSeconds = true
                headerColor = ContextCompat.getColor(this@AddWelreVanActivity, R.color.white)
                buttonColor = this@AddWelreVanActivity.getColor(R.color.colorPrimary)
                title = getString(R.string.meeting_time)
                callback = object : DatePickerBuilder.DatePickerCallback {
                    override fun onDateSelected(date: Date) {
                        staff_meeting_add_tv_time.setText(DateFormat.format("HH:mm", date))
                    }
                }
                // Pre-selects the time already in the field. An empty or malformed value throws
                // ParseException, which leaves selectedDate as the builder had it.
                try {
                    val sdf = SimpleDateFormat("HH:mm", Locale.US)
                    selectedDate = sdf.parse(staff_meeting_add_tv_time.text.toString())
                } catch (ignored: ParseException) {
                }
            }.show()
        }
        staff_meeting_add_ll_media.setOnClickListener(WelreVanClickListener(2, this))
        staff_meeting_rl_staff.setOnClickListener(WelreVanClickListener(3, this))
    }

    override fun getLayoutId(): Int {
        // Resize mode keeps the lower form fields reachable above the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_staff_meeting
    }

    override fun setupToolbar() {
        super.setupToolbar()
        ivRight.setImageResource(R.drawable.ic_action_send)
        ivBack.setImageResource(R.drawable.ic_action_back)
        tvTitle.setText(R.string.staff_meeting_minutes)
    }

    override fun getViewModelClass(): Class<MeetingPostPresenter> =
        MeetingPostPresenter::class.java

    private fun updateStaffCount() {
        // An empty list shows the R.string.zero text rather than a computed number.
        if (mStaffs.isEmpty()) {
            staff_meeting_add_tv_staff.setText(R.string.zero)
        } else
            staff_meeting_add_tv_staff.text = mStaffs.size.toString()
    }

    override fun onViewReady() {
        // The isAdded check keeps the same fragment instance from being shown a second time while
        // it is already attached.
        if (!mLoadingView.isAdded) {
            mLoadingView.show(supportFragmentManager, "")
        }
    }

    /**
     * Holds the activity as Any and casts it back in each branch. Request codes 108 and 112 must
     * match the ones onActivityResult checks.
     */
    private class WelreVanClickListener(
            private val index: Int,
            private val target: Any
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> (target as AddWelreVanActivity).apply {
                    AppUtils.showDatePicker(this, staff_meeting_add_tv_date, Date(), null, false, true, null)
                }
                1 -> (target as AddWelreVanActivity).apply {
                    AppUtils.showDatePicker(this, staff_meeting_add_tv_next_meeting, Date(), null, false, true, null)
                }
                2 -> (target as AddWelreVanActivity).apply {
                    val intent = Intent(this, EditMediaActivity::class.java)
                    intent.putExtra("intent_camera_show_video", true)
                    // The current list is sent so the editor starts from it. The edited list comes
                    // back under a different key, intent_injury_media.
                    intent.putExtra("intent_camera_media_selected", mMedias as Serializable)
                    startActivityForResult(intent, 108)
                }
                3 -> (target as AddWelreVanActivity).apply {
                    val intent = Intent(this, TagStaffActivity::class.java)
                    intent.putExtra("intent_tag_people", mStaffs)
                    startActivityForResult(intent, 112)
                }
                else -> throw NullPointerException()
            }
        }
    }

    private class LoadingDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            // Closing the loading dialog stops the pending upload result from being submitted
            FileUploadService.cancelled = true
        }

        companion object {
            val instance = LoadingDismissListener()
        }
    }

    /**
     * Results count only with RESULT_OK and non-null data. Each branch replaces the whole list
     * rather than merging, then refreshes its count label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) when (requestCode) {
            108 -> {
                mMedias = data.getSerializableExtra("intent_injury_media") as List<MediaEntity>
                staff_meeting_add_note_tv_pic.text = mMedias.size.toString()
            }
            112 -> {
                mStaffs = data.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>
                updateStaffCount()
            }
        }
    }

    override fun onBarRightClick() {
        // The four checks short-circuit, so validation stops at the first field that fails. Title,
        // minutes and next meeting are not checked here.
        if (AppUtils.validateRequired(staff_meeting_add_tv_date) &&
            AppUtils.validateRequired(staff_meeting_add_tv_time) &&
            AppUtils.validateRequired(staff_meeting_add_tv_agenda) &&
            AppUtils.validateRequired(staff_meeting_add_tv_note)) {
            onViewReady()
            val mediaUtils = MediaUtils()
            // A stringId of 0 or less uploads straight away. A positive stringId shows an alert
            // whose cancel button appears only when flag is true. OK then uploads if flag is true,
            // and otherwise only closes the progress dialog.
            mediaUtils.checkMediaSize(mMedias, object : CheckInListener {
                override fun onResult(flag: Boolean, stringId: Int) {
                    if (stringId > 0) {
                        AppUtils.showAlertDialog(this@AddWelreVanActivity,
                            getString(R.string.title_upload),
                            getString(stringId),
                            getString(R.string.ok),
                            if (flag) getString(R.string.cancel) else "",
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog?.dismiss()
                                if (flag) startMediaUpload() else dismissProgress()
                            }, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                dismissProgress()
                            }, false)
                    } else startMediaUpload()
                }
            })
        }
    }

    private fun startMediaUpload() {
        // Result code 200 carries upload progress for the dialog's percentage. Code 201 marks the
        // end of the upload and either submits the meeting or reports failure.
        val callback = object : ResultListener {
            override fun onResult(resultCode: Int, bundle: Bundle?) {
                when (resultCode) {
                    200 -> {
                        val progress = bundle!!.getInt("intent_upload_service_progress")
                        mLoadingView.setPercentage(progress)
                    }
                    201 -> {
                        if (bundle!!.getBoolean("intent_upload_service_success")) {
                            // When the flag is set, this returns without posting and without
                            // calling showResult.
                            if (FileUploadService.cancelled) return
                            // A missing URL becomes an empty string, so the meeting is still
                            // posted, just without media.
                            val mediaUrl = bundle.getString("intent_upload_service_media_url") ?: ""
                            submitMeeting(mediaUrl)
                        } else showResult(false)
                    }
                }
            }
        }
        val mediaUtils = MediaUtils()
        mediaUtils.startUpload(this, mMedias, callback)
    }

    private fun submitMeeting(mediaUrl: String) {
        // The form is read only now, after the upload finishes. Minutes and next meeting are read
        // even when hidden, giving empty text or whatever the meeting held.
        val title: String = staff_meeting_add_tv_title.text.toString()
        val date = staff_meeting_add_tv_date.text.toString()
        val time = staff_meeting_add_tv_time.text.toString()
        val agenda = staff_meeting_add_tv_agenda.text.toString()
        val note = staff_meeting_add_tv_note.text.toString()
        val minute = staff_meeting_add_tv_minute.text.toString()
        val nextMeeting = staff_meeting_add_tv_next_meeting.text.toString()
        // The staff-agenda field is visible only for a non-admin viewing someone else's meeting
        // (set in initPage), so its visibility decides which postMeeting call runs: staff agenda
        // only, a full edit of an existing meeting, or a new meeting.
        if (meeting != null && staff_meeting_add_tv_staff_agenda.visibility == View.VISIBLE) {
            presenter.postMeeting(meeting!!.id, mStaffs, staff_meeting_add_tv_staff_agenda.text.toString(), mediaUrl)
        } else {
            if (meeting != null)
                presenter.postMeeting(meeting!!.id, mStaffs, null, mediaUrl, title, date,
                    time, note, agenda, minute, nextMeeting)
            else
                presenter.postMeeting("", mStaffs, null, mediaUrl, title, date, time, note, agenda, minute, nextMeeting)
        }
    }

    /**
     * Reached from the upload callback on failure and, as a MeetingPostView method, from the
     * presenter. Failure keeps the screen open with its input. Success returns RESULT_OK to the
     * caller and closes the screen.
     */
    override fun showResult(success: Boolean) {
        dismissProgress()
        if (success) {
            showError(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showError(R.string.err_immunisation_failed)
        }
    }
}
