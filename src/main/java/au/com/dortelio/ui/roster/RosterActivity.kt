/*
 * Shows a centre's weekly roster as seven day pages in a tabbed pager, with week navigation, a
 * filter popup and a leave-staff dialog. initPage starts the staff and centre loads and wires the
 * arrow and calendar buttons through RosterClickListener. It sets the week anchor mCal from an
 * optional event date and then calls loadRosters, which requests the week starting on Monday of
 * mCal. The RosterView methods display the results: showRosterStaff stores the rosters, leave
 * staff and hours, and showRosterPages rebuilds the pager. On the first load the pager opens on
 * the day page of today or of the event date; later loads keep the current page. showRooms builds
 * the filter popup that the right toolbar button toggles.
 */
package au.com.dortelio.ui.roster

import android.app.AlertDialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.base.callback.ReportServiceClient
import app.base.callback.SleepServiceClient
import app.report.option.OptionListAdapter
import app.roster.ui.AddToCalendarClickListener
import app.roster.ui.DismissClickListener
import app.roster.ui.FilterItemClickListener
import app.roster.ui.IgnoreErrorConsumer
import app.roster.ui.LeaveDayAdapter
import app.roster.ui.RoomsLoadCallback
import app.roster.ui.RosterCallback
import app.roster.ui.RosterPagerAdapter
import app.roster.ui.RosterPresenter
import app.roster.ui.RosterResponseCallback
import app.roster.ui.RosterView
import app.roster.ui.ShiftHoursTask
import app.roster.ui.TitleConsumer
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_roster.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RosterActivity : BaseViewModelActivity<RosterView, RosterPresenter>(), RosterView {
    @JvmField
    var mRosters: List<RosterEntity>? = null
    /**
     * Stays false until a non-empty roster has been shown once. After that, reloads keep the page
     * the user was on.
     */
    var mWeekInitialized: Boolean = false
    @JvmField
    var mStaff: List<UserEntity>? = null
    /**
     * Week anchor for the roster request. The arrow buttons move it by whole weeks, and
     * loadRosters sends Monday of its week as the start of the week.
     */
    lateinit var mCal: Calendar
    /**
     * Pager index from 0 for Monday to 6 for Sunday. It is read from the pager before each reload,
     * so changing week keeps the same weekday.
     */
    var mCurrentPage: Int = 0
    /**
     * Source list for showLeaveDialog; it stays null until showRosterStaff runs.
     */
    var mLeaveStaffs: List<UserEntity>? = null

    var mTotalHours: String? = null

    @JvmField
    var mFilterPopup: ListPopupWindow? = null

    override fun getLayoutId(): Int = R.layout.activity_roster

    override fun getViewModelClass(): Class<RosterPresenter> = RosterPresenter::class.java

    fun getViewById(id: Int): View? = findViewById(id)

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        mCal = Calendar.getInstance()
        roster_tab.setupWithViewPager(roster_viewpager)
        // Tablets fit all tabs at fixed width, while phones scroll the tab strip.
        roster_tab.setTabMode(if (resources.getBoolean(R.bool.is_tablet))
            TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE)

        val presenter = viewModel as RosterPresenter
        val service = ReportServiceClient().reportDataService

        val centre = CustomPreferences.getPrefString("pref_centre_id", "")
        val user = CustomPreferences.getPrefString("pref_user_id", "")
        val token = CustomPreferences.getPrefString("pref_user_tkn", "")
        // The staff reply arrives separately from the roster request made below, so the two may
        // complete in either order.
        service.getAllStaff(centre, user, token).enqueue(RosterResponseCallback(presenter) as retrofit2.Callback<List<UserEntity>>)
        app.util2.AppUtils.fetchCentreInfo(this, RoomsLoadCallback(presenter))

        // The anchor is today, or a valid event date below; loadRosters sends Monday of its week.
        roster_imv_left.setOnClickListener(RosterClickListener(0, this))
        roster_imv_right.setOnClickListener(RosterClickListener(1, this))

        // Find by date
        val eventDate = intent.getStringExtra("intent_event_details")
        if (!eventDate.isNullOrEmpty()) {
            // A value not in yyyy-MM-dd form is ignored, which leaves mCal at today.
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateVal = sdf.parse(eventDate) as Date
                mCal.time = dateVal
            } catch (expected: ParseException) { }
        }

        // Type 2 opens the add-to-calendar dialog, matching the event icon set on this button in
        // setupToolbar.
        toolbar_btn_filter.setOnClickListener(RosterClickListener(2, this))

        // Must come after the event date is applied to mCal, otherwise the first request would be
        // for the current week.
        loadRosters()
    }

    override fun showUsers(users: List<UserEntity>) {
        mStaff = users
    }

    override fun showRooms(rooms: List<RoomEntity>) {
        // Order of entries: My shift (not for parent users), then one entry per room, then Not
        // rostered on (admin staff type only), and Leave staff always last. Entries without a room
        // use their display text as both id and name.
        val filters = ArrayList<SettingEntity>()
        if (!AppUtils.isParentUser()) {
            filters.add(SettingEntity(getString(R.string.my_shift),
                getString(R.string.my_shift)))
        }

        if (rooms.isNotEmpty()) {
            for (room in rooms) {
                filters.add(SettingEntity(room.id, room.roomName))
            }
        }
        val staffType = CustomPreferences.getPrefString("pref_staff_type", "")
        if (staffType == "admin") {
            filters.add(SettingEntity(getString(R.string.not_restered_on),
                getString(R.string.not_restered_on)))
        }
        filters.add(SettingEntity(getString(R.string.leave_staffs),
            getString(R.string.leave_staffs)))

        val metrics = DisplayMetrics()
        val windowManager = windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels

        mFilterPopup = ListPopupWindow(this, null, androidx.appcompat.R.attr.listPopupWindowStyle)
        mFilterPopup?.setAdapter(OptionListAdapter(this, filters))
        mFilterPopup?.isModal = true
        // The popup takes 35% of the screen width on tablets and 65% elsewhere, so a 1080 px phone
        // screen gives a 702 px popup.
        mFilterPopup?.width = (screenWidth * if (resources.getBoolean(
                R.bool.is_tablet)) 0.35 else 0.65).toInt()
        mFilterPopup?.setOnItemClickListener(FilterItemClickListener(this))
    }

    override fun showFilteredRosters(rosters: ArrayList<RosterEntity>, isMyShift: Boolean) {
        showRosterPages(rosters)

        if (isMyShift) {
            val presenter = viewModel as RosterPresenter
            // ShiftHoursTask runs on an io thread and its result goes to TitleConsumer on the main
            // thread. IgnoreErrorConsumer discards any error.
            io.reactivex.Observable.fromCallable(ShiftHoursTask(rosters))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(TitleConsumer<Any>(presenter), IgnoreErrorConsumer<Any>())
        } else {
            // Any other filter hides the total line.
            roster_tv_total.visibility = View.GONE
        }
    }

    fun loadRosters() {
        // Monday of the anchor's week, which runs Monday to Sunday as the pages do.
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.time = mCal.time
        // Because the week starts on Monday, a Sunday anchor moves back six days to the Monday
        // before rather than forward.
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        mCurrentPage = roster_viewpager.getCurrentItem()
        val presenter = viewModel as RosterPresenter
        // Throws if the presenter has no view attached, so attachView in initPage must run first.
        presenter.view!!.onViewReady()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val startWeek = sdf.format(cal.time)
        SleepServiceClient().sleepService.getRosters(
            CustomPreferences.getPrefString("pref_centre_id", ""),
            CustomPreferences.getPrefString("pref_user_id", ""),
            CustomPreferences.getPrefString("pref_user_tkn", ""),
            startWeek
        ).enqueue(RosterCallback(presenter, cal, this))
    }

    fun showRosterPages(rosters: List<RosterEntity>?) {
        mCurrentPage = roster_viewpager.getCurrentItem()
        // A new adapter is built on every call, so the current item is read above before the old
        // one is replaced.
        val adapter = RosterPagerAdapter(supportFragmentManager, rosters)
        roster_viewpager.offscreenPageLimit = 1
        roster_viewpager.adapter = adapter

        try {
            // Any exception from dismissing the progress dialog is swallowed.
            progressDialog.dismiss()
        } catch (ignore: Exception) { }

        if (rosters == null || rosters.isEmpty()) {
            // An empty or null week returns before the first-load page is chosen, so
            // mWeekInitialized stays false until a week with rosters arrives.
            return
        }

        // On the first load, open the page of today or of the passed event date
        if (!mWeekInitialized) {
            val cal = Calendar.getInstance()
            val eventDate = intent.getStringExtra("intent_event_details")
            if (!eventDate.isNullOrEmpty()) {
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val date = dateFormat.parse(eventDate) as Date
                    cal.time = date
                } catch (ignore: ParseException) { }
            }
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 2 maps Monday to 0
            // through Saturday to 5, and Sunday gives -1, which becomes page 6.
            var day: Int = cal[Calendar.DAY_OF_WEEK] - 2
            if (day < 0) {
                day = 6
            }
            mWeekInitialized = true
            mCurrentPage = day
        }
        roster_viewpager.currentItem = mCurrentPage
    }

    override fun showRosterStaff(rosters: ArrayList<RosterEntity>?,
                                 leaveStaffs: ArrayList<UserEntity>, hours: String?) {
        mTotalHours = hours
        mRosters = rosters
        mLeaveStaffs = leaveStaffs
        showRosterPages(rosters)

        // Restores the centre roster title whenever a full roster is shown.
        toolbarTitle.setText(R.string.centre_roster)
    }

    override fun showTitle(totalHours: String) {
        // A value of 4.5 is shown as "Total Hours: 4.5".
        roster_tv_total.text = String.format("Total Hours: %s", totalHours)
        roster_tv_total.visibility = View.VISIBLE
    }

    override fun setupToolbar() {
        super.setupToolbar()

        toolbarTitle.setText(R.string.centre_roster)
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back)
        toolbarRightButton.setImageResource(R.drawable.ic_action_filter)
        toolbar_btn_filter.setImageResource(R.drawable.ic_event_add)
        toolbar_btn_filter.visibility = View.VISIBLE
    }

    override fun onBarRightClick() {
        // Before showRooms has built the popup, the filter button does nothing.
        if (mFilterPopup == null) {
            return
        }

        if (mFilterPopup?.isShowing == true) {
            mFilterPopup?.dismiss()
        } else {
            mFilterPopup?.anchorView = toolbarRightButton
            mFilterPopup?.show()
        }
    }

    companion object {
        /**
         * Static accessors let helper classes reach the activity's views and dialogs.
         */
        fun getTitleView(activity: RosterActivity): TextView = activity.toolbarTitle

        @JvmStatic
        fun getTotalView(activity: RosterActivity): TextView = activity.roster_tv_total

        fun showCalendarDialog(activity: RosterActivity) {
            // OK runs AddToCalendarClickListener, and Cancel has no listener.
            AppUtils.showAlertDialog(activity,
                    activity.getString(R.string.calendar),
                    activity.getString(R.string.add_events_to_calendar),
                    activity.getString(R.string.ok),
                    activity.getString(R.string.cancel),
                    AddToCalendarClickListener(activity),
                    null,
                    true)
        }

        @JvmStatic
        fun showLeaveDialog(activity: RosterActivity) {
            // The dialog lists mLeaveStaffs. It is created before the OK listener is attached,
            // because DismissClickListener needs the dialog instance.
            val alert = AlertDialog.Builder(activity)
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_roster_leave, null)
            dialogView.findViewById<CustomTextView>(R.id.dialog_roster_leave_lb_title)
                .setText(R.string.leave_staffs)
            AppUtils.setupLinearLayoutManager(activity,
                dialogView.findViewById(R.id.dialog_roster_leave_recycler_view),
                true,
                true,
                R.drawable.divider_line_primary)
            val adapter = LeaveDayAdapter(activity, activity.mLeaveStaffs)
            dialogView.findViewById<RecyclerView>(R.id.dialog_roster_leave_recycler_view)
                .setAdapter(adapter)
            alert.setView(dialogView)
            val dialog = alert.create()
            dialogView.findViewById<CustomClickTextView>(R.id.dialog_roster_leave_btn_ok)
                .setOnClickListener(DismissClickListener(dialog))
            dialog.show()
        }
    }
}
