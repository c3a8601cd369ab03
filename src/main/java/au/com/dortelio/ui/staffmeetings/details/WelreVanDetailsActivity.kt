/*
 * Shows one staff meeting, received as a serialized MeetingEntity under the
 * "intent_program_detail" extra, and reports through its activity result whether anything changed.
 * initPage fills every view once, and each optional section is made visible only when its data is
 * present. The private updated flag is the shared state: showResult sets it on success and
 * onActivityResult sets it when the edit screen returns RESULT_OK. onBarLeftClick turns that flag
 * into the result code, and both back paths go through it. The companion function builds the
 * non-cancelable dialog that lists a group of attendees.
 */
package au.com.dortelio.ui.staffmeetings.details

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.meeting.staff.AttendanceClickListener
import app.meeting.staff.DialogDismissListener
import app.meeting.staff.MeetingAgendaAdapter
import app.meeting.staff.MeetingDetailPresenter
import app.meeting.staff.MeetingDetailView
import app.meeting.staff.WelreVanAdapter
import app.reflection.staff.StaffAdapter
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.MediaView
import au.com.dortelio.us.R
import au.com.dortelio.us.R.id.*
import java.text.SimpleDateFormat
import java.util.Locale

class WelreVanDetailsActivity : BaseViewModelActivity<MeetingDetailView, MeetingDetailPresenter>(), MeetingDetailView {
    /**
     * Only ever set to true, never reset; onBarLeftClick reads it to choose between RESULT_OK and
     * RESULT_CANCELED.
     */
    private var updated: Boolean = false
    /**
     * Assigned only after the extra passes its null check, so onBarRightClick sees it only once
     * initPage has got past that check.
     */
    lateinit var meeting: MeetingEntity

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        initBase(this)
        // A missing extra, or a stored null, gives null here; an extra of another type makes the
        // cast throw instead.
        val meetingExtra = intent.getSerializableExtra("intent_program_detail") as MeetingEntity?
        if (meetingExtra == null) {
            // Closing before meeting is assigned leaves the caller a cancelled result, and the
            // return keeps the rest of setup from touching the lateinit field.
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // OR-ing with the current flags adds underlining without dropping other paint flags; both
        // counts are underlined even when no click listener gets attached.
        findViewById<CustomTextView>(meeting_detail_tv_attendance).paintFlags =
            findViewById<CustomTextView>(meeting_detail_tv_attendance).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<CustomTextView>(meeting_detail_tv_apology).paintFlags =
            findViewById<CustomTextView>(meeting_detail_tv_apology).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        meeting = meetingExtra
        findViewById<CustomTextView>(meeting_detail_tv_title).text = meeting.title
        findViewById<CustomTextView>(meeting_detail_tv_staff).text = meeting.staff
        findViewById<CustomTextView>(meeting_detail_tv_note).text = meeting.notes
        findViewById<CustomTextView>(meeting_detail_tv_agenda).text = meeting.agenda
        // A null or empty date skips parsing, so the time view keeps whatever the layout gives it.
        meeting.meetingDate?.takeIf { it.isNotEmpty() }?.let {
            try {
                // The stored date is read as yyyy-MM-dd and printed as weekday, month
                // abbreviation, two-digit day and year, then joined to meetingTime with " - ".
                val date = DateFormat.format("EEE MMM dd, yyyy", SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)).toString()
                findViewById<CustomTextView>(meeting_detail_tv_time).text = String.format("%s - %s", date,
                    meeting.meetingTime)
            } catch (e: Exception) {
                // an unparsable date leaves the time field untouched
            }
        }
        // The count shown is the list size. A null or empty list shows "0" and gets no click
        // listener.
        if (meeting.attending.isNullOrEmpty()) {
            findViewById<CustomTextView>(meeting_detail_tv_attendance).text = "0"
        } else {
            // Each attendee becomes a UserEntity carrying only its staffId and name, for the
            // attendee list handed to the click listener.
            val staffs = arrayListOf<UserEntity>()
            findViewById<CustomTextView>(meeting_detail_tv_attendance).text = meeting.attending!!.size.toString()
            var checkedAttendance = false
            meeting.attending!!.forEach {
                val user = UserEntity()
                user.id = it.staffId
                user.name = it.staff
                staffs.add(user)
                // The stored user id is read again on each pass and compared with each attendee's
                // staffId.
                val userId = CustomPreferences.getPreferences("pref_user_id", "")
                if (userId == it.staffId)
                    checkedAttendance = true

            }
            findViewById<CustomTextView>(meeting_detail_tv_attendance).setOnClickListener(AttendeeListClickListener(0,  this,  staffs))
            // The radio is only ever checked here, never cleared, so with no match it keeps its
            // state from the layout.
            if (checkedAttendance)
                findViewById<RadioButton>(meeting_detail_rb_attending).isChecked = true
        }
        // Same steps as the attendance block, fed from apologies and checking the apologies radio
        // on a match.
        if (meeting.apologies.isNullOrEmpty()) {
            findViewById<CustomTextView>(meeting_detail_tv_apology).text = "0"
        } else {
            findViewById<CustomTextView>(meeting_detail_tv_apology).text = meeting.apologies!!.size.toString()
            val staffs = arrayListOf<UserEntity>()
            var checkedApologies = false
            meeting.apologies!!.forEach {
                val user = UserEntity()
                user.id = it.staffId
                user.name = it.staff
                staffs.add(user)
                val userId = CustomPreferences.getPreferences("pref_user_id", "")
                if (userId == it.staffId)
                    checkedApologies = true
            }
            findViewById<CustomTextView>(meeting_detail_tv_apology).setOnClickListener(AttendeeListClickListener(1,  this,  staffs))
            if (checkedApologies)
                findViewById<RadioButton>(meeting_detail_rb_apologies).isChecked = true
        }
        findViewById<CustomClickTextView>(meeting_detail_btn_submit).setOnClickListener(AttendanceClickListener(this))
        // The text is set before the views are made visible, so a parse failure at the next line
        // leaves both label and value hidden.
        if (meeting.nextMeeting.isNullOrEmpty().not())
            try {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(meeting.nextMeeting!!)
                findViewById<CustomTextView>(meeting_detail_tv_next_meeting).text = DateFormat.format("MMM dd, yyyy", date)
                findViewById<CustomTextView>(meeting_detail_tv_next_meeting).visibility = View.VISIBLE
                findViewById<CustomTextView>(meeting_detail_lb_next_meeting).visibility = View.VISIBLE
            } catch (e: Exception) {
                // an unparsable date leaves the next meeting hidden
            }
        // The minutes text and its label appear together, and only for a non-empty value.
        if (!meeting.minutes.isNullOrEmpty()) {
            findViewById<CustomTextView>(meeting_detail_tv_minutes).text = meeting.minutes
            findViewById<CustomTextView>(meeting_detail_tv_minutes).visibility = View.VISIBLE
            findViewById<CustomTextView>(meeting_detail_lb_minutes).visibility = View.VISIBLE
        }
        // The agenda list gets its layout manager and divider before the adapter is attached; both
        // stay hidden when there are no agendas.
        if (!meeting.staffAgendas.isNullOrEmpty()) {
            findViewById<CustomTextView>(meeting_detail_lb_staff_agenda).visibility = View.VISIBLE
            findViewById<RecyclerView>(meeting_detail_rv_staff_agenda).visibility = View.VISIBLE
            AppUtils.setupLinearLayoutManager(
                this,
                findViewById<RecyclerView>(meeting_detail_rv_staff_agenda),
                true,
                false,
                R.drawable.divider_line
            )
            findViewById<RecyclerView>(meeting_detail_rv_staff_agenda).adapter =
                MeetingAgendaAdapter(meeting.staffAgendas!!)
        }
        // The label and media view are shown before setMedia is called with the URL.
        if (!meeting.mediaUrl.isNullOrEmpty()) {
            findViewById<CustomTextView>(meeting_detail_lb_medias).visibility = View.VISIBLE
            findViewById<MediaView>(meeting_detail_imv_medias).visibility = View.VISIBLE
            findViewById<MediaView>(meeting_detail_imv_medias).setMedia(this, meeting.mediaUrl!!)
        }
        // The staff list appears only when ids and names are both non-empty and the same size,
        // because WelreVanAdapter gets them as two parallel lists.
        if (!meeting.staffRequireIds.isNullOrEmpty() && !meeting.staffRequireNames.isNullOrEmpty()
            && meeting.staffRequireNames.size == meeting.staffRequireIds.size
        ) {
            findViewById<CustomTextView>(meeting_detail_lb_staffs).visibility = View.VISIBLE
            findViewById<RecyclerView>(meeting_detail_rv_staffs).visibility = View.VISIBLE
            // This list uses createLinearLayoutManager with no divider, unlike the agenda list
            // above.
            AppUtils.createLinearLayoutManager(
                this,
                findViewById<RecyclerView>(meeting_detail_rv_staffs),
                false,
                false
            )
            findViewById<RecyclerView>(meeting_detail_rv_staffs).adapter =
                WelreVanAdapter(
                    this,
                    meeting.staffRequireIds,
                    meeting.staffRequireNames
                )
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_staff_meeting_details

    /** Looks up a view of this screen by id, for the Java listeners. */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * The parent's toolbar setup runs first; this then swaps in the edit and back icons and the
     * title, and the edit icon leads to onBarRightClick.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        ivBarRight.setImageResource(R.drawable.ic_action_edit)
        ivBarLeft.setImageResource(R.drawable.ic_action_back)
        tvBarTitle.setText(R.string.staff_meeting_minutes)
    }

    override fun getViewModelClass(): Class<MeetingDetailPresenter> =
        MeetingDetailPresenter::class.java

    /**
     * A failure leaves updated as it was. Both outcomes show their message through showError, the
     * success message included.
     */
    override fun showResult(isSuccess: Boolean) {
        if (isSuccess) updated = true
        showError(if (isSuccess) R.string.success else R.string.err_immunisation_failed)
    }

    /**
     * requestCode is not checked. Any RESULT_OK marks the meeting as changed and closes this
     * screen at once, so the caller can refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            updated = true
            onBarLeftClick()
        }
    }

    /**
     * Back is sent through onBarLeftClick without calling super, so the result code is set before
     * finish in every case.
     */
    override fun onBackPressed() {
        onBarLeftClick()
    }

    override fun onBarLeftClick() {
        setResult(if (updated) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Passes the same meeting under the same extra key and waits on request code 1; the edit
     * screen's result comes back through onActivityResult.
     */
    override fun onBarRightClick() {
        val intent = Intent(this, AddWelreVanActivity::class.java)
        intent.putExtra("intent_program_detail", meeting)
        startActivityForResult(intent, 1)
    }

    companion object {

        /**
         * Inflates the attendance layout with no parent, puts the title and a StaffAdapter over
         * users into it, and shows it as a dialog that back presses and outside taps cannot
         * dismiss. create() has to run before the OK button is wired, because
         * DialogDismissListener takes the built dialog, and show() follows once that wiring is
         * done.
         */
        fun showAttendanceDialog(
            activity: WelreVanDetailsActivity,
            users: List<UserEntity>,
            @StringRes title: Int
        ) {
            AlertDialog.Builder(activity).apply {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_meeting_attendance, null)
                view.findViewById<CustomTextView>(dialog_lb_title).setText(title)
                setCancelable(false)
                setView(view)
                AppUtils.setupLinearLayoutManager(
                    activity,
                    view.findViewById<RecyclerView>(dialog_meeting_attendance_rv),
                    true,
                    true,
                    R.drawable.divider_line_primary
                )
                view.findViewById<RecyclerView>(dialog_meeting_attendance_rv).adapter = StaffAdapter(
                    activity,
                    users,
                    false
                )
                val dialog = create()
                view.findViewById<CustomClickTextView>(dialog_meeting_attendance_btn_ok).setOnClickListener(
                        DialogDismissListener(dialog)
                    )
                dialog.show()
            }
        }
    }
}
