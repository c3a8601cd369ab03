/*
 * Lists sunscreen reports in a swipeable list, filters them by room through a spinner, and deletes
 * a report after the user confirms. initPage starts two fetches: centre info goes through
 * RoomsLoadCallback, and the sunscreen reports request uses ids and a token from the stored
 * preferences. onReportsChanged keeps the full list and shows it, while onRoomsLoaded builds the
 * spinner that filters that cached list by room name. A deletion updates the local lists first and
 * then sends the delete request.
 */
package au.com.dortelio.ui.sunscreendetail

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.base.callback.SleepServiceClient
import app.common.listener.OnItemClickListener
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import e.a.a.a.report.DeleteReportCallback
import e.a.a.a.report.ReportsLoadCallback
import app.main.core.ui.sunscreen.RoomsLoadCallback
import e.a.a.a.sunscreen.SunscreenAdapter
import e.a.a.a.report.SunscreenDetailView
import e.a.a.a.report.SunscreenDetailViewModel
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_report_details.*

class SunscreenDetailActivity : BaseViewModelActivity<SunscreenDetailView, SunscreenDetailViewModel>(),
    SunscreenDetailView,
    OnItemClickListener {

    lateinit var mAdapter: SunscreenAdapter
    var reports: ArrayList<ReportEntity>? = null

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)

        report_details_recycler_view.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT)
        AppUtils.createLinearLayoutManager(this, report_details_recycler_view, true, false)

        // The room spinner appears only on tablets, but the filter bar is shown on every device.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            report_list_spn_filter.visibility = View.GONE
        }
        report_list_ll_filter.visibility = View.VISIBLE
        app.util2.AppUtils.fetchCentreInfo(this, RoomsLoadCallback(viewModelHolder.viewModel))
        val viewModel = viewModelHolder.viewModel
        // The non-null assertion relies on attachView above having set the view.
        viewModel.view!!.onViewReady()
        val apiService = SleepServiceClient().service
        val centreId = CustomPreferences.getPreferences("pref_centre_id", "")
        val userId = CustomPreferences.getPreferences("pref_user_id", "")
        val authToken = CustomPreferences.getPreferences("pref_user_tkn", "")
        apiService.getSunscreenReports(centreId, userId, authToken)
            .enqueue(ReportsLoadCallback(viewModel))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        barLeftIcon.setImageResource(R.drawable.ic_action_back)
        barTitle.setText(R.string.title_sunscreen_details)
        barRightIcon.setImageResource(R.drawable.ic_action_sun)
        barRightIcon.imageTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_details
    }


    // The confirm action closes any swiped-open rows, drops the report from the local lists and
    // the adapter, and then asks the server to delete it.
    override fun onItemClick(`object`: Any, view: View, position: Int) {
        AppUtils.showAlertDialog(this,
            getString(R.string.delete),
            getString(R.string.msg_are_you_sure_want_to_delete),
            getString(R.string.ok),
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, which ->
                report_details_recycler_view.rowHelper.closeAll()
                val deletedItem = `object` as ReportEntity
                // The report is removed from both the full list and the adapter's items, which may
                // be separate lists while a room filter is active.
                reports!!.remove(deletedItem)
                mAdapter.items.remove(deletedItem)
                mAdapter.notifyDataSetChanged()
                val sunscreenId = deletedItem.id

                // The request body has the shape {"sunscreen": {AppliedBy, Token, Id, CentreId}},
                // with the ids and token taken from the stored preferences.
                val data = JsonObject().apply {
                    addProperty("AppliedBy", CustomPreferences.getPreferences("pref_user_id", ""))
                    addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
                    addProperty("Id", sunscreenId)
                    addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
                }
                val json = JsonObject().apply {
                    add("sunscreen", data)
                }
                // The row is already gone locally, and DeleteReportCallback gets no reference to
                // this screen.
                SleepServiceClient().service.deleteSunscreenReport(json).enqueue(DeleteReportCallback())
            },
            null, false)
    }

    override fun getViewModelClass(): Class<SunscreenDetailViewModel> {
        return SunscreenDetailViewModel::class.java
    }

    override fun onRoomsLoaded(rooms: List<RoomEntity>) {
        AppUtils.setupRoomSpinner(this, report_list_spn_room, rooms, -1,
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 shows the whole list. Any other position filters by the name at
                    // rooms[position], so spinner positions are read as indexes into rooms. With
                    // no reports loaded, picking a room changes nothing.
                    when {
                        position == 0 -> showReports(reports)
                        reports.let { it?.isNotEmpty() } == true -> {
                            val roomName = rooms[position].roomName
                            // This local reports shadows the field, and the field keeps the
                            // unfiltered list.
                            val reports = reports!!.filter {
                                it.roomName == roomName
                            }
                            showReports(reports)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
    }

    fun showReports(reports: List<ReportEntity>?) {
        // Each call creates a new adapter, so onItemClick always acts on the latest one.
        mAdapter = SunscreenAdapter(this, this, reports)
        report_details_recycler_view.setAdapter(mAdapter)
    }

    // Opens the report screen on its sunscreen application page and closes this one.
    override fun onBarRightClick() {
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("intent_report_page", getString(R.string.sunscreen_application))
        startActivity(intent)
        finish()
    }

    override fun onReportsChanged(changes: List<ReportEntity>) {
        // The cast requires an ArrayList. The kept reference is the one deletions later remove
        // items from.
        this.reports = changes as ArrayList<ReportEntity>
        showReports(this.reports)
    }
}
