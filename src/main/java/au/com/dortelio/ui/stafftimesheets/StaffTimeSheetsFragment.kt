/*
 * Shows one day's staff time sheet rows, and a tap sends a sign-in/out update for that staff
 * member. sheetDate comes from the fragment arguments. It is sent to getStaffTimeSheets together
 * with the centre id, user id and token from preferences. RosterCallback passes the result to the
 * presenter, which calls showRosters to fill the one TimeSheetAdapter made in initViews. Any
 * showLoading(true) from the presenter reloads the list. While the fragment is resumed, a local
 * broadcast re-sorts the loaded rows using the sort mode kept in StaffTimeSheetsActivity.
 */
package au.com.dortelio.ui.stafftimesheets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ProgressBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.us.R
import app.base.list.BaseViewModelFragment
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.base.callback.ApiClient
import app.base.callback.SleepServiceClient
import app.roster.timesheet.RosterCallback
import app.roster.timesheet.RosterPresenter
import app.roster.timesheet.RosterUpdateCallback
import app.roster.timesheet.RosterView
import app.roster.timesheet.TimeSheetAdapter
import app.util.AppUtils
import app.util.CustomPreferences
import com.google.gson.JsonObject
import java.util.Date

class StaffTimeSheetsFragment : BaseViewModelFragment<RosterView, RosterPresenter>(),
    RosterView,OnItemClickListener {

    /**
     * This is null when the argument is missing. It goes to the adapter and the request as is, and
     * to RosterCallback as an empty string.
     */
    var sheetDate: String? = ""
    /**
     * Holds the rows currently shown. The sort receiver reorders this list, so nothing can be
     * sorted until showRosters has filled it.
     */
    var timeSheets: ArrayList<RosterEntity> = ArrayList()
    /**
     * Created once in initViews. showRosters and the sort receiver swap its items instead of
     * making a new adapter, so neither may run before initViews.
     */
    lateinit var mAdapter: TimeSheetAdapter
    override fun initViews() {
        setView(this)
        sheetDate = arguments?.getString("BUNDLE_TIME_SHEET_DATE")
        AppUtils.setupLinearLayoutManager(
            mAct,
            requireView()
                .findViewById(ViewIds.fm_staff_time_sheets_rv),
            true,
            true,
            R.drawable.divider_line
        )
        // The adapter receives the sheet date and this fragment as its click listener.
        mAdapter = TimeSheetAdapter(mAct, sheetDate, this)
        requireView().findViewById<RecyclerView>(ViewIds.fm_staff_time_sheets_rv)
            .adapter = mAdapter
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.fm_staff_time_sheets_srl)
            .setOnRefreshListener {
                // The swipe spinner is dropped right away, and the progress bar shows the reload
                // instead.
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.fm_staff_time_sheets_srl)
                    .isRefreshing = false
                loadTimeSheets()
            }
        loadTimeSheets()
    }

    /**
     * The progress bar shown here stays up until showRosters hides it. A new SleepServiceClient is
     * built for each call, and any preference not yet stored goes out as an empty string.
     */
    fun loadTimeSheets() {
        requireView().findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility =
            View.VISIBLE
        val presenter = viewModelHelper.viewModel as RosterPresenter
        val date = sheetDate
        val service = SleepServiceClient().apiService
        service.getStaffTimeSheets(
            CustomPreferences.getPrefs("pref_centre_id", ""),
            CustomPreferences.getPrefs("pref_user_id", ""),
            CustomPreferences.getPrefs("pref_user_tkn", ""),
            date
        ).enqueue(RosterCallback(presenter, mAct, date.orEmpty()))
    }

    /**
     * The body has the form {"staff": {...}}. It carries the signed-in user's id, token and
     * centre, plus the tapped row's staff id, time and current check-in/out status as they stand
     * in the row. showProgress runs before the request, and RosterUpdateCallback handles the
     * reply.
     */
    override fun onItemClick(`object`: Any?, view: View?, position: Int) {
        val presenter = viewModelHelper.viewModel as RosterPresenter
        val timeSheet = `object` as RosterEntity
        presenter.view.showProgress()
        val staff = JsonObject()
        staff.addProperty("Id", CustomPreferences.getPrefs("pref_user_id", ""))
        staff.addProperty("Token", CustomPreferences.getPrefs("pref_user_tkn", ""))
        staff.addProperty("StaffName", timeSheet.staffName)
        staff.addProperty("CentreId", CustomPreferences.getPrefs("pref_centre_id", ""))
        staff.addProperty("Centre", CustomPreferences.getPrefs("pref_centre_name", ""))
        staff.addProperty("StaffToSignInOut", timeSheet.staffId)
        staff.addProperty("StatusTime", timeSheet.checkInOutTime)
        staff.addProperty("CentreCheckInOutStatus", timeSheet.checkInOutStatus)
        val body = JsonObject()
        body.add("staff", staff)
        SleepServiceClient().apiService.updateStaffSignInOut(body).enqueue(RosterUpdateCallback(presenter))
    }

    override fun showLoading(isShown: Boolean) {
        // Only true starts a reload. False does nothing here, since showRosters already hides the
        // bar.
        when {
            isShown -> loadTimeSheets()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showDates(dateRange: List<Date>) {
    }

    override fun showRosters(timeSheets: List<RosterEntity>) {
        // The list is kept for later sorts, and the adapter is pointed at it. notifyDataSetChanged
        // redraws every row before the bar from loadTimeSheets is hidden.
        this.timeSheets = timeSheets as ArrayList<RosterEntity>
        mAdapter.items = this.timeSheets
        mAdapter.notifyDataSetChanged()
        requireView().findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility =
            View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so the receiver is only live
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(mAct)
            .unregisterReceiver(mUpdateSortReceiver)
    }

    override fun onResume() {
        super.onResume()
        // A sort broadcast sent while the fragment is paused is missed. The rows then keep their
        // order until the next broadcast.
        LocalBroadcastManager.getInstance(mAct)
            .registerReceiver(
                mUpdateSortReceiver,
                IntentFilter("intent_staff_time_sheet_sort")
            )
    }

    override fun getViewModelClass(): Class<RosterPresenter> = RosterPresenter::class.java

    override fun getLayoutResId(): Int = R.layout.fragment_staff_time_sheets

    // Re-sorts the loaded time sheets when the sort option changes
    val mUpdateSortReceiver = object : BroadcastReceiver() {
        // sortRosters runs synchronously on the main thread, so the bar is shown and hidden within
        // this one call. Its result replaces timeSheets, so the next sort starts from the sorted
        // order.
        override fun onReceive(context: Context?, intent: Intent?) {
            requireView().findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility =
                View.VISIBLE
            (viewModelHelper.viewModel as RosterPresenter).sortRosters(
                timeSheets, StaffTimeSheetsActivity.sortMode
            ).let {
                timeSheets = it
                mAdapter.items = timeSheets
                mAdapter.notifyDataSetChanged()
            }
            requireView().findViewById<ProgressBar>(ViewIds.fm_staff_time_sheets_bar).visibility =
                View.GONE
        }
    }
}
