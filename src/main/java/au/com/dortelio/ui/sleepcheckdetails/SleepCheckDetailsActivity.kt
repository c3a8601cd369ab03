/*
 * Lists sleep-check reports for a centre, filtered by room, and deletes a report once the user
 * confirms. initPage attaches the view, hides the extra filter spinner on phones and starts a
 * centre info fetch. The listener for that fetch hands rooms to the presenter, which calls back
 * showRooms. Picking a room builds a getSleepChecks request from stored preferences and runs it on
 * an IO thread. Its results arrive on the main thread in consumers tied to the presenter, which
 * then calls showReports. mRooms must be set before any room is picked, and mAdapter before any
 * report is clicked.
 */
package au.com.dortelio.ui.sleepcheckdetails

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.base.callback.SleepServiceClient
import app.common.listener.OnItemClickListener
import app.sleep.report.ReportAdapter
import app.sleep.report.ReportErrorConsumer
import app.sleep.report.ReportPresenter
import app.sleep.report.ReportsConsumer
import app.sleep.report.RoomListListener
import app.sleep.report.SleepReportView
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.us.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_report_details.*

class SleepCheckDetailsActivity :
    BaseViewModelActivity<SleepReportView, ReportPresenter>(),
    SleepReportView,
    OnItemClickListener {

    // Set only in showReports. Reading it in the delete callback before any reports arrive throws
    // UninitializedPropertyAccessException.
    lateinit var mAdapter: ReportAdapter
    // Set in showRooms and indexed by spinner position in the selection listener.
    lateinit var mRooms: List<RoomEntity>

    override fun getLayoutId() = R.layout.activity_report_details

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        this.attachView(this)
        if (!resources.getBoolean(R.bool.is_tablet)) {
            this.report_list_spn_filter.visibility = View.GONE
        }
        this.report_list_ll_filter.visibility = View.VISIBLE
        AppUtils.createLinearLayoutManager(
            this, this.report_details_recycler_view, true, false
        )
        val presenter = this.viewModelHelper.presenter!!
        app.util2.AppUtils.fetchCentreInfo(
            this, RoomListListener(presenter)
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        this.btnBarRight.setImageResource(R.drawable.ic_action_clock)
        this.btnBarLeft.setImageResource(R.drawable.ic_action_back)
        this.txtBarTitle.setText(R.string.title_sleep_check_details)
    }

    // Finishing after the start means Back from ReportActivity does not return to this screen.
    override fun onBarRightClick() {
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("intent_report_page", getString(R.string.sleep_check))
        this.startActivity(intent)
        finish()
    }

    override fun getViewModelClass() = ReportPresenter::class.java

    override fun showRooms(rooms: List<RoomEntity>) {
        try {
            // Any exception from dismissing the progress dialog is swallowed, so showing the rooms
            // goes ahead either way.
            this.progressDialog.dismiss()
        } catch (ignored: Exception) {
        }
        this.mRooms = rooms
        AppUtils.setupRoomSpinner(
            this, this.report_list_spn_room, rooms, -1,
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    val roomId: String?
                    // The first spinner entry stands for all rooms
                    if (position != 0) {
                        // Any other position picks the room stored at that index in mRooms.
                        roomId = mRooms[position].id
                    } else {
                        roomId = "all"
                    }
                    val presenter = this@SleepCheckDetailsActivity.viewModelHelper.presenter!!
                    presenter.view?.onViewReady()
                    val centreApi = SleepServiceClient().reportService
                    // Each missing preference falls back to an empty string, which is then sent as
                    // is.
                    val centreId = CustomPreferences.getPreferences(
                        "pref_centre_id", ""
                    )
                    val staffId = CustomPreferences.getPreferences(
                        "pref_user_id", ""
                    )
                    val token = CustomPreferences.getPreferences(
                        "pref_user_tkn", ""
                    )
                    // The call throws if the chosen room's id is null. Each new selection starts
                    // another subscription, and none is disposed here.
                    centreApi.getSleepChecks(
                        centreId, staffId, token,
                        roomId!!
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ReportsConsumer<Any>(presenter),
                            ReportErrorConsumer<Any>(presenter)
                        )
                }

                // Clearing the selection does nothing, so the current list stays on screen.
                override fun onNothingSelected(
                    parent: AdapterView<*>?
                ) {
                }
            }
        )
    }

    override fun showReports(reports: List<ReportEntity>) {
        this.mAdapter = ReportAdapter(this, reports)
        this.report_details_recycler_view.adapter = this.mAdapter
    }

    override fun onItemClick(
        `object`: Any, view: View, position: Int
    ) {
        // Only the OK handler deletes. Cancel passes no listener, so it simply closes the dialog.
        AppUtils.showAlertDialog(this, this.getString(R.string.delete),
            this.getString(R.string.msg_are_you_sure_want_to_delete),
            this.getString(R.string.ok),
            this.getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
                this.report_details_recycler_view.swipeTouchListener.closeOpenedItems()
                val report = `object` as ReportEntity
                // The row is removed locally and the list redrawn before the server delete is
                // sent, so the UI does not wait on the request.
                this.mAdapter.items.remove(report)
                this.mAdapter.notifyDataSetChanged()
                val presenter = this.viewModelHelper.presenter!!
                val reportId = report.id
                val childId = report.childId
                // The report's attendance date is sent as the sleep check time that identifies the
                // entry.
                val sleepCheckTime = report.attendanceDate
                presenter.deleteSleepCheck(
                    reportId, childId, sleepCheckTime
                )
            }, null, false)
    }
}
