/*
 * Lists the day's reports for a room and, when a report is tapped, sends a sunscreen application
 * for that child using the time in the time field. Choosing a room triggers onRoomChanged, which
 * fetches reports for the current date. The callback passes them through the presenter's view to
 * showReports, which ends the refresh indicator and sets a new SunscreenAdapter with this fragment
 * as the click listener.
 */
package e.a.a.a.sunscreen

import android.text.format.DateFormat
import android.view.View
import app.common.listener.OnItemClickListener
import app.base.callback.ApiClient
import app.report.BaseReportListFragment
import app.util.CustomPreferences
import app.util.ReportListCallback
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import java.util.Date

class ReportFragment : BaseReportListFragment<SunscreenView, SunscreenPresenter>(),
    SunscreenView, OnItemClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_report
    }

    override fun getViewModelClass(): Class<SunscreenPresenter> {
        return SunscreenPresenter::class.java
    }

    override fun initViews() {
        super.initViews()
        // Registers this fragment as the presenter's view, which the report callback reaches
        // through presenter.view.
        attachView(this)

        // This layout holds the applied time that onItemClick reads from sytalioTimeText.
        sytalioTimeLayout.visibility = View.VISIBLE
        setupRoomSpinner(
            (mAct as ReportActivity).mRooms, -1
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRoomChanged(autoSelectFirst: Boolean) {
        var mRoomId = "-"
        val selectedRoom = roomSpinner.selectedItemPosition

        refreshLayout.isRefreshing = true

        // Position 0 sends "-" as the room id. Any other position picks the RoomEntity at the same
        // index of rooms, so rooms must line up with the spinner entries.
        if (selectedRoom != 0) {
            mRoomId = (rooms[selectedRoom] as RoomEntity).getId()
        }

        // The date is the device's current day in yyyy-MM-dd form.
        val date = DateFormat.format("yyyy-MM-dd", Date()).toString()
        val apiService = ApiClient().apiService
        val centreId = CustomPreferences.getPreferences("pref_centre_id", "")
        val userId = CustomPreferences.getPreferences("pref_user_id", "")
        val token = CustomPreferences.getPreferences("pref_user_tkn", "")
        // Stored ids and the token default to empty strings when missing and are sent as they are.
        apiService.getReports(centreId, userId, token, date, mRoomId)
            .enqueue(ReportListCallback { presenter.view?.showReports(it) })
    }

    override fun onItemClick(item: Any, view: View, position: Int) {
        val sunReport = item as ReportEntity
        // Trimming drops leading and trailing spaces and control characters, meaning every char at
        // or below a space.
        val sunTime = sytalioTimeText.text.toString().trim { it <= ' ' }

        val params = JsonObject()
        params.addProperty("AppliedBy", CustomPreferences.getPreferences("pref_user_id", ""))
        params.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
        params.addProperty("ChildId", sunReport.childId)
        params.addProperty("Child", sunReport.child)
        params.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
        params.addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""))
        params.addProperty("AppliedTime", sunTime)

        // The request body wraps the fields under the "sunscreen" key
        val request = JsonObject()
        request.add("sunscreen", params)
        ApiClient().apiService.sendSunscreen(request).enqueue(SunscreenCallback(presenter))
    }

    override fun showReports(reports: List<ReportEntity>?) {
        refreshLayout.isRefreshing = false
        recyclerView.adapter = SunscreenAdapter(mAct, this, reports)
    }
}
