/*
 * Handles the roster API response while the presenter still has a view. The body goes to
 * AppUtils.handleResponse; on success, the JSON is parsed into rosters, kept only where reportDate
 * equals the requested date, sorted by StaffTimeSheetsActivity.sortMode and shown through
 * RosterView.
 */
package app.roster.timesheet

import android.app.Activity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity
import app.base.callback.BaseCallback
import app.util.StatusListener
import com.google.gson.Gson
import app.util2.AppUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class RosterCallback(private val presenter: RosterPresenter, private val activity: Activity, private val reportDate: String) : BaseCallback<ResponseBody>() {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // With no attached view, the response is ignored and nothing is parsed.
        if (presenter.view != null) {
            AppUtils.handleResponse(activity, response.body(), object : StatusListener {
                override fun onStatusChanged(status: Boolean, json: String?) {
                    if (status) {

                        var rosters:ArrayList<RosterEntity>? = null
                        try {
                            // A parse failure is swallowed, and a null result is replaced by an
                            // empty list, so the view always receives a list, possibly empty.
                            rosters = Gson().fromJson<List<RosterEntity>>(json, RosterListTypeToken().type) as ArrayList<RosterEntity>?
                        } catch (e: Exception) {
                        }

                        if (rosters == null) {
                            rosters = ArrayList()
                        }

                        val filteredRosters = ArrayList<RosterEntity>()
                        for (roster in rosters) {
                            // This is an exact string comparison, so a date in a different format
                            // never matches.
                            if (roster.reportDate == reportDate) {
                                filteredRosters.add(roster)
                            }
                        }
                        val sortedRosters = presenter.sortRosters(filteredRosters, StaffTimeSheetsActivity.sortMode)
                        (presenter.view as RosterView).showRosters(sortedRosters)
                    }
                }
            })
        }
    }
}
