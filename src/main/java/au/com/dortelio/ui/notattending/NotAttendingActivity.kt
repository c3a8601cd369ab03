/*
 * Records that a child will not attend: the user picks a child, then a room from that child's
 * rooms, one or more dates and a comment, and signs before sending. initPage wires the views and
 * asks the view model for users, which come back through showAttendingUsers into the child
 * spinner. Choosing a child rebuilds the room spinner from that child's rooms. Sending uploads the
 * signature first, and only a non-empty upload URL leads to submitNotAttending, which reads the
 * spinners, comment and date tag and passes them to the view model. onSaveSuccess closes the
 * screen.
 */
package au.com.dortelio.ui.notattending

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import app.receiver.CallbackResultReceiver
import app.availability.ChildSpinnerAdapter
import app.zenvinex.DismissClickListener
import app.zenvinex.NotAttendingPresenter
import app.zenvinex.NotAttendingView
import app.zenvinex.SelectedDatesClickListener
import app.util.AppUtils
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.report.dailyinfo.RoomSpnAdapter
import au.com.dortelio.us.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import kotlinx.android.synthetic.main.activity_not_attending.*
import kotlinx.android.synthetic.main.dialog_multiple_date.view.*
import java.text.SimpleDateFormat
import app.util2.AppUtils.getUserRooms
import app.util2.AppUtils.uploadSignature
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NotAttendingActivity : BaseViewModelActivity<NotAttendingView, NotAttendingPresenter>(),
    NotAttendingView {

    override fun getViewModelClass(): Class<NotAttendingPresenter> =
        NotAttendingPresenter::class.java

    override fun getLayoutId(): Int =
        R.layout.activity_not_attending

    fun getCachedView(id: Int): View? = findViewById(id)

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        not_attendance_signature_view.setHint(R.string.signature)
        // viewModel.view is dereferenced with !!, so it must already be set here; attachView(this)
        // just above is called first for that reason.
        viewModel.view!!.onViewReady()
        viewModel.getUsers()

        val calendar = Calendar.getInstance()
        val currentDate = Date()
        calendar .time = currentDate
        // Calendar.MONTH is zero-based, hence the +1; month index 2 and day 5 become "03" and
        // "05". This yyyy-MM-dd shape is the one the date dialog parses back.
        val defaultDate = String.format(Locale.US,"%02d-%02d-%02d",calendar.get(Calendar.YEAR),calendar.get(
            Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH))

        not_attendance_tv_date.text = defaultDate
        // The tag, not the text, is what submitNotAttending sends, so both start with the same
        // default date.
        not_attendance_tv_date.tag = defaultDate
        val iconPrimary =
            ContextCompat.getColor(this, R.color.colorPrimary)
        not_attendance_spn_child.background.setColorFilter(
            iconPrimary,
            PorterDuff.Mode.SRC_ATOP
        )
        not_attendance_ll_date.setOnClickListener {
            showDateDialog(this)
        }
        not_attendance_spn_child.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // position indexes the adapter's users list directly, and users!! throws if
                    // that list is null.
                    val adapter = not_attendance_spn_child.adapter as ChildSpinnerAdapter
                    val selectedUser = adapter.users!![position]
                    // Each room is offered once, even if the child is linked to it several times
                    val rooms = getUserRooms(selectedUser).distinctBy { it.roomId }
                    // The room spinner is rebuilt on every child change, and its listener is empty
                    // because the room is read only at submit time.
                    AppUtils.setupRoomSpinner(this@NotAttendingActivity, not_attendance_spn_room, rooms, 0,
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                            }

                            override fun onNothingSelected(adapterView: AdapterView<*>) {
                            }
                        })
                }

            }
    }

    override fun onBarRightClick() {
        // An empty pad stops here with an error, before any upload starts.
        if (not_attendance_signature_view.signaturePad.isEmpty) {
            showError(R.string.must_sign_signature)
            return
        }
        onViewReady()
        val bmp: Bitmap? = not_attendance_signature_view.signaturePad.signatureBitmap
        // Submission happens only inside the upload callback, so it always follows the upload. A
        // failed upload, with an empty or missing URL, is reported and submits nothing.
        uploadSignature(this, bmp, object : CallbackResultReceiver.ResultListener {
            override fun onResult(resultCode: Int, resultData: Bundle) {
                // The upload result carries the URL under this key, and a null or empty value
                // counts as failure below.
                val signatureUrl = resultData.getString("intent_upload_service_media_url")
                if (signatureUrl.isNullOrEmpty()) {
                    dismissProgress()
                    showError(R.string.upload_fails)
                    return
                }
                submitNotAttending(signatureUrl)
            }
        })
    }

    private fun submitNotAttending(signatureUrl: String?) {
        // The child is taken from the spinner's current position in the adapter's users list, so
        // that list must be non-null and hold that position.
        val child = (not_attendance_spn_child.adapter as ChildSpinnerAdapter)
                .users!![not_attendance_spn_child.selectedItemPosition]
        viewModel.submitNotAttending(child.id,
                (not_attendance_spn_room.adapter as RoomSpnAdapter).getRoom(not_attendance_spn_room.selectedItemPosition)?.roomId ?: "",
                not_attendance_edt_comment.text.toString().trim(),
                if (not_attendance_tv_date.tag != null) not_attendance_tv_date.tag as String else "",
                signatureUrl
        )
    }

    companion object {
        /**
         * Builds a multi-select calendar limited to today through one year ahead, with the dates
         * already shown preselected.
         */
        private fun showDateDialog(activity: NotAttendingActivity) {
            val builder = AlertDialog.Builder(activity)
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.dialog_multiple_date, null)

            val minYear: Int;
            val minMonth: Int;
            val minDay: Int;
            val maxYear: Int;
            val maxMonth: Int;
            val maxDay: Int;
            val calendar = Calendar.getInstance()
            calendar.time = Date()

            minYear = calendar.get(Calendar.YEAR)
            // CalendarDay months are zero-based like Calendar.MONTH.
            minMonth = calendar.get(Calendar.MONTH)
            minDay = calendar.get(Calendar.DAY_OF_MONTH)
            val min = CalendarDay.from(minYear, minMonth, minDay)

            // Calendar.add clamps an invalid day, so a 29 February start gives a 28 February
            // maximum.
            calendar.add(Calendar.YEAR, 1)
            maxYear = calendar.get(Calendar.YEAR)
            maxMonth = calendar.get(Calendar.MONTH)
            maxDay = calendar.get(Calendar.DAY_OF_MONTH)
            val max = CalendarDay.from(maxYear, maxMonth, maxDay)

            // The state edit only takes effect on commit, so first weekday, limits and month mode
            // are applied together.
            view.calendarView.state().edit()
                    .setFirstDayOfWeek(Calendar.MONDAY)
                    .setMinimumDate(min)
                    .setMaximumDate(max)
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit()
            view.calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_MULTIPLE
            // Mark the dates already chosen; entries that cannot be parsed are skipped
            var selected = activity.not_attendance_tv_date.text.toString().split(",".toRegex())
                    .toTypedArray()
            selected.forEach {
                try {
                    view.calendarView.setDateSelected(
                            CalendarDay.from(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it.trim { ch -> ch <= ' ' })),
                            true)
                } catch (ignored: Exception) {

                }
            }

            builder.setCancelable(true)
            builder.setView(view)
            // The OK handler is given both the activity and the inflated dialog view, so it can
            // reach the calendar and the screen's fields.
            builder.setPositiveButton(activity.getText(R.string.ok),
                    SelectedDatesClickListener(activity, view))
            builder.setNegativeButton(activity.getText(R.string.cancel), DismissClickListener.instance)
            builder.show()
        }


    }

    /**
     * Sets the back and send icons and the screen title on the toolbar.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        ivBack.setImageResource(R.drawable.ic_action_back)
        ivRight.setImageResource(R.drawable.ic_action_send)
        tvTitle.setText(R.string.non_attending)
    }

    override fun showAttendingUsers(items: List<UserEntity>) {
        // Replacing the adapter gives the child spinner a new users list, which the child listener
        // and submitNotAttending both index by position.
        val adapter = ChildSpinnerAdapter(this, R.layout.item_spn_daily, items)
        not_attendance_spn_child.adapter = adapter
    }

    /**
     * Reached after a successful save, so the screen closes with no further state to clear.
     */
    override fun onSaveSuccess() {
        finish()
    }
}
