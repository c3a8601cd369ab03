/*
 * Shows a room-filtered list of report rows for bottle entries, edited through
 * BottleReportAdapter, and sends them all in one request. Choosing a room fetches reports through
 * AppUtils, and showReports builds a new adapter from them. The right bar button serialises the
 * adapter's items together with the typed time, and onSaved blanks the entered values afterwards.
 */
package app.report.bottle

import android.view.View
import app.base.callback.SleepServiceClient
import app.common.listener.OnItemClickListener
import app.report.BaseReportListFragment
import app.report.json.BottleReportSerializer
import app.util.CustomPreferences
import app.util2.AppUtils
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

class BottleReportFragment : BaseReportListFragment<ReportView, ReportPresenter>(), ReportView, OnItemClickListener {

    private var adapter: BottleReportAdapter? = null

    /**
     * Clears the shared time field and every row's note and amount so the next entry starts blank.
     * The time field is cleared even when no list has loaded and the adapter is still null.
     */
    override fun onSaved() {
        editTextSytalioTime.setText("")
        adapter?.also { adapt ->
            adapt.mItems.forEach { report ->

                report.note = ""
                report.amount = 0.0
            }
            adapt.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        super.initViews()
        setItemClickListener(this)
        layoutSytalioTime.visibility = View.VISIBLE
        val reportActivity = mAct as ReportActivity
        setupRoomSpinner(reportActivity.rooms, -1)
    }

    /**
     * Does nothing until showReports has created an adapter. BottleReportSerializer writes each
     * ReportEntity with the stored user id and the trimmed time, the array is sent as {"bottle":
     * [...]}, and SaveReportCallback receives the outcome.
     */
    override fun submitBottleTime() {
        val presenter = viewModelHelper.viewModel
        adapter?.also {

            val listReport = adapter!!.mItems
            // Trims spaces and control characters at both ends, so " 10:30 " becomes "10:30".
            val bottleTime = editTextSytalioTime.text.toString().trim { it <= ' ' }
            presenter.view.onViewReady()

            val jsonArray = GsonBuilder().registerTypeAdapter(ReportEntity::class.java, BottleReportSerializer(CustomPreferences.getPreferences("pref_user_id", ""), bottleTime)).create().toJsonTree(listReport, ReportListType().type)


            val sytalioChange = JsonObject()
            sytalioChange.add("bottle", jsonArray.asJsonArray)

            SleepServiceClient().createServiceInterface2().saveBottleReport(sytalioChange).enqueue(SaveReportCallback(presenter))

        }

    }

    override fun onItemClick(item: Any, view: View, position: Int) {
    }

    /** The report screen's check button sends the bottles entered. */
    override fun onBarRightClick() = submitBottleTime()

    override fun showReports(child: List<ReportEntity>) {
        refreshLayout.isRefreshing = false
        // Each load replaces the old adapter, so values typed before a room change are not kept.
        adapter = BottleReportAdapter(mAct, this, child)
        recyclerView.adapter = adapter
    }

    /**
     * Spinner position 0 asks for every room as "all". Any other position looks up the room at the
     * same index, so position 2 sends rooms[2].id.
     */
    override fun onRoomChanged(refresh: Boolean) {
        val position: Int = spinnerRoom.selectedItemPosition
        refreshLayout.isRefreshing = true
        var room = "all"
        if (position != 0) {

            room = (rooms[position] as RoomEntity).id
        }

        val presenter = viewModelHelper.viewModel
        AppUtils.fetchByIdentifier(room, ReportsCallback(presenter))
    }

    override fun getViewModelClass(): Class<ReportPresenter> = ReportPresenter::class.java

}
