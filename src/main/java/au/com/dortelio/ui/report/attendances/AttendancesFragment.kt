/*
 * Shows one day's attendance list for a room, and lets staff change the day, sign children in or
 * out, mark them not attending, record a new entry, read notes and move children to another room.
 * The chosen day and spinner room feed onRoomChanged, which asks the presenter to load data. The
 * presenter answers through showReports, showRecordResult, onRoomUpdated, finishAttendance and
 * setEmptyState, and most of these reload through onRoomChanged(true). The shared mCal holds the
 * selected day and is formatted as yyyy-MM-dd for every presenter call. In select mode several
 * attending children can be ticked and moved in one room change.
 */
package au.com.dortelio.ui.report.attendances

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.report.BaseReportListFragment
import app.attendance4.AttendanceAdapter
import app.attendance4.AttendancePresenter
import app.attendance4.AttendanceView
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.staffcheckin.RoomAdapter
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.dialog_change_child_room.view.*
import kotlinx.android.synthetic.main.fragment_report.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The host activity must be a ReportActivity, because initViews and showChangeRoomDialog cast mAct
 * to it to read the room list.
 */
class AttendancesFragment : BaseReportListFragment<AttendanceView, AttendancePresenter>(),
    AttendanceView,
    OnItemClickListener {

    override fun getLayoutResId(): Int = R.layout.fragment_report
    override fun getViewModelClass(): Class<AttendancePresenter> = AttendancePresenter::class.java
    /**
     * Any visibility change reloads the current room and date without reset, and the isLoadMore
     * flag is ignored.
     */
    override fun onUserVisibilityChanged(isLoadMore: Boolean) = onRoomChanged(false)
    /**
     * True while rows are selectable. Only toggleSelectMode changes it.
     */
    private var selectMode = false
    /**
     * Replaced on every showReports call that is not load-more. It is null until the first list
     * arrives, so select and change-room actions do nothing before then.
     */
    private var adapter: AttendanceAdapter? = null
    /**
     * Holds the selected day. Its time of day stays as it was set, which affects the comparison in
     * refreshDate.
     */
    val mCal = Calendar.getInstance()
    override fun initViews() {
        super.initViews()
        setView(this)
        // Optional argument in yyyy-MM-dd form. A missing, empty or unparseable value falls back
        // to the current moment.
        val attendanceDate =
            arguments?.getString("attendance_date", "")
        if (attendanceDate.isNullOrEmpty())
            mCal.time = Date()
        else {
            try {
                // A parsed value holds midnight of that day in the device's time zone.
                mCal.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(attendanceDate) as Date
            } catch (e: ParseException) {
                mCal.time = Date()
            }
        }
        updateDateLabel()

        refreshLayout.isEnabled = true
        refreshLayout.setOnRefreshListener(this)

        filterSpinner.visibility = View.GONE
        layout_ll_date.visibility = View.VISIBLE
        report_list_tv_child_count.visibility = View.VISIBLE
        recyclerView.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT)

        // Any local broadcast with this action reloads the list with reset. It is paired with the
        // unregister call in onDestroyView.
        LocalBroadcastManager.getInstance(mAct).registerReceiver(
            mSignInChildReceiver,
            IntentFilter("intent_sign_in_success")
        )

        // Action codes: 0 goes to the previous day, 1 to the next day, 2 leaves select mode, and 3
        // opens the change-room dialog for the ticked rows.
        date_next_prev_imv_left.setOnClickListener(ChildClickListener(0, this))
        date_next_prev_imv_right.setOnClickListener(ChildClickListener(1, this))
        report_list_btn_cancel.setOnClickListener(ChildClickListener(2, this))
        report_list_btn_ok.setOnClickListener(ChildClickListener(3, this))

        val act = mAct as ReportActivity
        setupRoomSpinner(act.rooms, -1)
    }

    /**
     * Picks the action by an integer code. The fragment is typed Any and cast on each click, so it
     * must be an AttendancesFragment.
     */
    private class ChildClickListener constructor(
        private val action: Int,
        private val fragment: Any
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    (fragment as AttendancesFragment).mCal.add(Calendar.DATE, -1)
                    refreshDate(fragment)
                }
                1 -> {
                    (fragment as AttendancesFragment).mCal.add(Calendar.DATE, 1)
                    refreshDate(fragment)
                }
                2 -> (fragment as AttendancesFragment).toggleSelectMode(true)
                3 -> {
                    val adapter = (fragment as AttendancesFragment).adapter
                    // Stays null when there is no adapter yet, so the isNullOrEmpty check below
                    // covers both "no adapter" and "nothing ticked".
                    var dataChecked: ArrayList<ReportEntity>? = null
                    if (adapter != null) {
                        dataChecked = ArrayList()
                        adapter.items?.forEach { select ->
                            val entity = (select as ReportEntity)
                            // Only rows that are both attending and ticked are moved. Ticked rows
                            // that are not attending are dropped without notice.
                            if (entity.isAttending && entity.isChecked)
                                dataChecked.add(entity)
                        }
                    }
                    if (dataChecked.isNullOrEmpty())
                        return
                    fragment.showChangeRoomDialog(dataChecked)
                }
            }
        }

        companion object {
            /**
             * Reloads first, then sets the left arrow's visibility and the date label.
             */
            fun refreshDate(fragment: AttendancesFragment) {
                fragment.onRoomChanged(false)
                val today = Calendar.getInstance()
                today.time = Date()
                // The left arrow shows only when the selected moment is later than now. Example:
                // at today 10:00, pressing right gives tomorrow 10:00, which is later than now, so
                // the arrow appears. Stepping back to today 10:00 is earlier than now, so the
                // arrow hides, and the user cannot step before today.
                if (fragment.mCal.timeInMillis > today.timeInMillis) {
                    fragment.date_next_prev_imv_left.visibility = View.VISIBLE
                } else {
                    fragment.date_next_prev_imv_left.visibility = View.INVISIBLE
                }
                fragment.updateDateLabel()
            }
        }

    }

    /**
     * Routes a tap by the id of the tapped view. The swipe-button cases close the open swipe row
     * before acting.
     */
    override fun onItemClick(`object`: Any, view: View, position: Int) {
        val report = `object` as ReportEntity
        when (view.id) {
            R.id.item_attendance_btn_change_room -> {
                recyclerView.swipeHelper.closeOpenItem()
                // Wraps the single child in a list so it uses the same dialog as the multi-select
                // path.
                val dataChecked = ArrayList<ReportEntity>()
                dataChecked.add(report)
                showChangeRoomDialog(dataChecked)
            }
            R.id.item_attendance_btn_not_att -> {
                // Spinner position 0 is sent as "-" instead of a room id. Other positions index
                // rooms at the same position.
                val roomId = if (roomSpinner.selectedItemPosition == 0) "-" else (rooms[roomSpinner.selectedItemPosition].id)
                recyclerView.swipeHelper.closeOpenItem()
                val dateString = DateFormat.format("yyyy-MM-dd", mCal.time).toString()
                presenter.markNotAttending(report.childId, roomId, dateString)
                recyclerView.swipeHelper.closeOpenItem()
            }
            R.id.item_attendance_btn_new_entry -> {
                recyclerView.swipeHelper.closeOpenItem()
                presenter.recordNewEntry(report.childId)
            }
            R.id.child_attendance_tv_note -> {
                val dialogBuilder = AlertDialog.Builder(mAct)
                val alertDialog = LayoutInflater.from(mAct)
                    .inflate(R.layout.dialog_allergies, null)
                dialogBuilder.setCancelable(false)
                dialogBuilder.setView(alertDialog)
                val btnOK =
                    alertDialog.findViewById<TextView>(R.id.dialog_allergies_btn_ok)
                val tvAllergies =
                    alertDialog.findViewById<TextView>(R.id.dialog_allergies_txt)
                val tvTitle = alertDialog.findViewById<TextView>(R.id.dialog_title)
                var data: String =
                    if (report.comments != null) (report.comments + "\n") else ""
                data = if (report.handover != null) (data + "\n\n" + report.handover) else data
                tvAllergies.text = data
                tvTitle.setText(R.string.comment)
                val dialog = dialogBuilder.create()
                // The dialog is not cancelable, so this button is the only way to close it.
                btnOK.setOnClickListener(DismissClickListener(dialog))
                dialog.show()
            }
            else -> {
                if (mAct is ReportActivity) {
                    // Sign in or out is offered only for today and never for rows with status 2.
                    // Status 1 asks to sign out, and any other status asks to sign in.
                    if (!DateUtils.isToday(mCal.timeInMillis)) {
                        return
                    }
                    if (report.status == 2) {
                        return
                    }
                    if (!report.isAttending) {
                        showError(R.string.child_marked_not_attending)

                    } else {
                        val message = report.status.let { status ->
                            val signStringRes = if (status == 1)
                                R.string.do_you_want_to_sign_child_out
                            else
                                R.string.do_you_want_to_sign_child_in
                            // The child's name fills the format placeholder of the chosen string.
                            getString(signStringRes).format(report.child)
                        }
                        AppUtils.showAlertDialog(
                            mAct,
                            getString(R.string.sign_in),
                            message,
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                                val roomId =
                                    if (roomSpinner.selectedItemPosition == 0) "" else rooms[roomSpinner.selectedItemPosition].id
                                presenter.checkInOrOut(report.status == 1, report.childId, roomId)

                            }, null,
                            false
                        )
                    }
                }
            }
        }

    }

    /**
     * Created with the fragment, so it already exists when initViews registers it.
     */
    private val mSignInChildReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            onRoomChanged(true)
        }
    }

    /**
     * Unregisters the receiver before the base teardown, so each register in initViews has a
     * matching unregister.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(mAct).unregisterReceiver(mSignInChildReceiver)
        super.onDestroyView()
    }

    override fun finishAttendance() {
        onRoomChanged(true)
    }

    /**
     * Only the refresh case calls showError and reloads. Otherwise nothing happens.
     */
    override fun setEmptyState(isRefresh: Boolean) {
        if (isRefresh) {
            showError(R.string.msg_new_entry)
            onRoomChanged(true)
        }

    }

    /**
     * Common load path. It turns the refresh indicator on, and showReports turns it off.
     */
    override fun onRoomChanged(isReset: Boolean) {
        val roomCurrentPosition = roomSpinner.selectedItemPosition
        refreshLayout.isRefreshing = true

        val roomId =
            if (roomCurrentPosition == 0) "-" else rooms[roomCurrentPosition].id
        val date = DateFormat.format("yyyy-MM-dd", mCal.time).toString()
        // isReset is passed through: true after a change to the data, false for day or visibility
        // changes.
        presenter.loadAttendances(roomId, date, isReset)
    }

    private fun updateDateLabel() {
        date_next_prev_tv_week.text = DateFormat.format("yyyy-MM-dd", mCal.time).toString()
    }

    /**
     * Opens the picker on the selected day. The chosen day keeps mCal's time of day, and
     * refreshDate then reloads.
     */
    fun openDatePicker() {
        val year = mCal.get(Calendar.YEAR)
        val monthOfYear = mCal.get(Calendar.MONTH)
        val dayOfMonth = mCal.get(Calendar.DAY_OF_MONTH)
        val datePicker: DatePickerDialog = DatePickerDialog(
            mAct,
            DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                mCal[year, monthOfYear] = dayOfMonth
                ChildClickListener.refreshDate(this)
            },
            year,
            monthOfYear,
            dayOfMonth
        )
        // Sets minDate to the current moment, so earlier days cannot be chosen.
        datePicker.datePicker.minDate = Date().time
        datePicker.setTitle("Select Date")
        datePicker.show()
    }

    /**
     * isReset true forces select mode off, and false flips it. With no adapter, only the flag
     * changes.
     */
    fun toggleSelectMode(isReset: Boolean) {
        if (isReset) {
            selectMode = false
        } else {
            selectMode = !selectMode
        }
        adapter?.let { a ->
            a.selectable = selectMode
            a.notifyDataSetChanged()
            // Leaving select mode unticks every row, so the next selection starts empty, and it
            // hides the OK/Cancel bar.
            if (!selectMode) {
                a.items?.forEach { item ->
                    (item as ReportEntity).isChecked = false
                }
                report_list_ll_buttons.visibility = View.GONE
            } else {
                report_list_ll_buttons.visibility = View.VISIBLE
            }
        }

    }

    @SuppressLint("InflateParams")
    fun showChangeRoomDialog(
        listChangedRoom: List<ReportEntity>?
    ) {
        val dialogBuilder = AlertDialog.Builder(mAct)
        val inflater = LayoutInflater.from(mAct)
        val view = inflater.inflate(R.layout.dialog_change_child_room, null)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(view)
        AppUtils.setupLinearLayoutManager(
            mAct,
            view.dialog_change_room_recycler_view,
            true,
            true,
            R.drawable.divider_line
        )
        // Filled only when at least one child is given. Otherwise the dialog shows an empty list.
        val rooms = ArrayList<RoomEntity>()
        if (!listChangedRoom.isNullOrEmpty()) {
            // The first child's room decides which entry is pre-ticked, even when the ticked
            // children come from different rooms.
            val currentRoom = (listChangedRoom[0])
            (mAct as ReportActivity).rooms!!.forEach { roomEntity ->
                val room = RoomEntity(roomEntity.id, roomEntity.roomName)
                // The entry named "All" is not offered as a target.
                if (roomEntity.roomName == "All") return@forEach
                if (roomEntity.roomName == currentRoom.roomName) {
                    room.isChecked = true
                }
                rooms.add(room)
            }
        }
        val adapter = RoomAdapter(null, rooms)
        view.dialog_change_room_recycler_view.adapter = adapter
        val dialog = dialogBuilder.create()
        view.dialog_change_room_btn_update.setOnClickListener {
            dialog.dismiss()
            // If no room is selected, nothing is sent, but the dialog still closes.
            val roomSelected = adapter.selectedRoom
            roomSelected?.let { room ->
                val date = DateFormat.format("yyyy-MM-dd", mCal.time).toString()
                presenter.changeChildrenRoom(listChangedRoom, room, date)
            }
        }
        view.dialog_change_room_btn_cancel.setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }

    /**
     * Always stops the refresh indicator, even when items is null, which leaves the list and the
     * count as they were.
     */
    override fun showReports(items: List<ReportEntity>?, isLoadMore: Boolean) {
        refreshLayout.isRefreshing = false
        items ?: return
        var totalAttending = 0
        var totalInCentre = 0
        // Example: three rows, two attending and one of those with status 1, give "Total Today:
        // #2\nIn Centre: #1" for today. For another day, the label is an "MMM dd" date.
        for (item in items) {
            if (item.isAttending) {
                totalAttending++
                if (item.status == 1) {
                    totalInCentre++
                }
            }
        }
        val day =
            if (DateUtils.isToday(mCal.timeInMillis)) "Total Today" else DateFormat.format(
                "MMM dd",
                mCal.time
            ).toString()
        report_list_tv_child_count.text = String.format(
            "%s: #%s\nIn Centre: #%s",
            day,
            totalAttending,
            totalInCentre
        )

        // Load-more replaces the existing adapter's items rather than appending. If no adapter
        // exists yet, nothing is shown.
        if (isLoadMore) {
            adapter?.let { a ->
                a.items = items
                a.notifyDataSetChanged()
            }
        } else {
            adapter = AttendanceAdapter(mAct, this, items)
            recyclerView.adapter = adapter
        }
    }

    override fun showRecordResult(baseEntity: BaseEntity?) {
        baseEntity ?: return
        // Only the "checked_in" and "checked_out" results reload the list. The "already" results
        // and any other string only call showError.
        val message = when (baseEntity.result) {
            "checked_in_already" -> R.string.child_has_been_checked_already
            "checked_out_already" -> R.string.child_has_been_checked_out_already
            "checked_in" -> {
                onRoomChanged(true)
                R.string.child_checked_successfully
            }
            "checked_out" -> {
                onRoomChanged(true)
                R.string.child_checked_out_successfully
            }
            else -> R.string.err_not_attendance_fails
        }
        showError(message)
    }

    /**
     * Closes its dialog on click. Both the note dialog and the change-room dialog use it.
     */
    private class DismissClickListener constructor(private val dialog: AlertDialog) :
        View.OnClickListener {

        override fun onClick(v: View) = dialog.dismiss()

    }

    /**
     * On success it reloads with reset and leaves select mode, which clears the ticks. On failure
     * it only calls showError.
     */
    override fun onRoomUpdated(isChange: Boolean) {
        if (isChange) {
            showError(R.string.attendance_room_updated)
            onRoomChanged(true)

            toggleSelectMode(true)

        } else {
            showError(R.string.update_fails)
        }
    }

}
