/*
 * Shows report entries for a room chosen from a spinner and lets the user delete them by swiping
 * left. initPage fetches centre info through RoomListCallback, and showRooms fills the room
 * spinner. Each selection calls loadUsersForRoom, which requests the room's children and passes
 * the room name to ReportLoadCallback; showReports then binds a fresh adapter. A delete removes
 * the row on screen and then sends the request, and showDeleteResult ignores the outcome.
 */
package au.com.dortelio.ui.nappydetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import app.ids.ViewIds
import app.base.callback.SleepServiceClient
import app.sytalio.report.DeleteCallback
import app.sytalio.report.SytalioReportAdapter
import app.sytalio.report.ReportLoadCallback
import app.sytalio.report.ReportPresenter
import app.sytalio.report.RoomListCallback
import app.sytalio.report.RoomReportView
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import au.com.dortelio.us.R
import com.google.gson.JsonObject

class SytalioDetailActivity : BaseViewModelActivity<RoomReportView, ReportPresenter>(),
    RoomReportView, OnItemClickListener {
    /**
     * Set only in showReports; onItemClick uses it, which works because swipeable rows exist only
     * after an adapter is bound.
     */
    lateinit var mAdapter: SytalioReportAdapter
    /**
     * Set in showRooms and indexed by spinner position in loadUsersForRoom, so it must be set
     * before any selection.
     */
    lateinit var mRooms: List<RoomEntity>

    override fun getLayoutId(): Int {
        return R.layout.activity_report_details
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this@SytalioDetailActivity)
        // The ready state is signalled before the centre info request starts.
        this@SytalioDetailActivity.onViewReady()
        val presenter = presenter!!
        app.util2.AppUtils.fetchCentreInfo(
            this@SytalioDetailActivity, RoomListCallback(presenter))
        // Phones hide the filter spinner, but the filter row is shown on every device.
        if (!this@SytalioDetailActivity.resources.getBoolean(R.bool.is_tablet))
            findViewById<Spinner>(ViewIds.report_list_spn_filter).visibility =
                View.GONE
        findViewById<LinearLayout>(ViewIds.report_list_ll_filter).visibility =
            View.VISIBLE
        findViewById<SwipeListView>(ViewIds.report_details_recycler_view).setSwipeMode(SwipeListView.SWIPE_MODE_LEFT)
        AppUtils.createLinearLayoutManager(
            this@SytalioDetailActivity, findViewById<SwipeListView>(
                ViewIds.report_details_recycler_view), true, false)
    }

    override fun showRooms(list: List<RoomEntity>) {
        // Any exception from dismissing is swallowed so the room spinner still gets set up.
        try {
            loadingDialog.dismiss()
        } catch (ignore: Exception) {
        }
        mRooms = list
        // Every selection the spinner reports starts a load for the selected room.
        AppUtils.setupRoomSpinner(
            this@SytalioDetailActivity, findViewById<Spinner>(
                ViewIds.report_list_spn_room), list, -1,
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    loadUsersForRoom(this@SytalioDetailActivity)
                }

            })
    }

    override fun showReports(list: List<ReportEntity>) {
        // Each load builds a new adapter, replacing the previous list.
        mAdapter = SytalioReportAdapter(this@SytalioDetailActivity, list)
        findViewById<SwipeListView>(ViewIds.report_details_recycler_view).adapter =
            mAdapter
        try {
            loadingDialog.dismiss()
        } catch (ignore: Exception) {
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarLeft!!.setImageResource(R.drawable.ic_action_back)
        toolbarTitle!!.setText(R.string.title_sytalio_details)
        btnBarRight!!.setImageResource(R.drawable.ic_action_sytalio)
    }

    override fun onBarRightClick() {
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("intent_report_page", getString(R.string.sytalio_changes))
        startActivity(intent)
        // This screen closes once the report page opens.
        finish()
    }

    override fun getViewModelClass(): Class<ReportPresenter> {
        return ReportPresenter::class.java
    }

    /**
     * The row was already removed locally, so the result is not used.
     */
    override fun showDeleteResult(success: Boolean) {}

    companion object {

        fun loadUsersForRoom(activity: SytalioDetailActivity) {
            var roomName: String
            // "-" stays as the id when the first spinner entry is selected.
            var roomId = "-"

            activity.findViewById<Spinner>(ViewIds.report_list_spn_room).run {
                // The spinner position is used directly as the mRooms index: at position 2, the id
                // and name sent come from mRooms[2]. Position 0 sends "-" as both id and name.
                if (this.selectedItemPosition == 0) roomName = "-" else {
                    roomId = activity.mRooms[this.selectedItemPosition].id
                    roomName = activity.mRooms[this.selectedItemPosition].roomName
                }
            }
            val presenter = activity.presenter!!
            presenter.view!!.onViewReady()
            val service = SleepServiceClient().sleepService
            service.getRoomChildren(
                CustomPreferences.getPrefString("pref_centre_id", ""),
                CustomPreferences.getPrefString("pref_user_id", ""),
                CustomPreferences.getPrefString("pref_user_tkn", ""),
                roomId
            ).enqueue(ReportLoadCallback(presenter, roomName))
        }
    }

    /**
     * After OK, open swipe rows are closed, the report is removed from the adapter, and then the
     * delete request is queued. Cancel does nothing.
     */
    override fun onItemClick(`object`: Any, view: View, position: Int) {
        AppUtils.showAlertDialog(
            this@SytalioDetailActivity, getString(R.string.delete),
            getString(R.string.msg_are_you_sure_want_to_delete), getString(R.string.ok),
            getString(R.string.cancel), { _, _ ->
                findViewById<SwipeListView>(
                    ViewIds.report_details_recycler_view).swipeTouchListener.closeOpenedItems()
                val report = `object` as ReportEntity
                // The row is removed before the server replies.
                mAdapter.items.remove(report)
                mAdapter.notifyDataSetChanged()
                val presenter = presenter!!
                // Request shape: {"sytalioChange": {ChangeBy, Token, Id, CentreId}}.
                var body = JsonObject()
                var access = JsonObject()
                access.addProperty(
                    "ChangeBy", CustomPreferences.getPrefString("pref_user_id", "")
                )
                access.addProperty(
                    "Token", CustomPreferences.getPrefString("pref_user_tkn", "")
                )
                access.addProperty("Id", report.id)
                access.addProperty("CentreId", CustomPreferences.getPrefString("pref_centre_id", ""))
                body.add("sytalioChange", access)
                val service = SleepServiceClient().sleepService
                // A new service client is created for each delete.
                service.deleteSytalioChange(body).enqueue(DeleteCallback(presenter))
            }, null, false
        )
    }
}
