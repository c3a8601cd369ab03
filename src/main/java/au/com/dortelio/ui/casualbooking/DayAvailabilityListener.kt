package au.com.dortelio.ui.casualbooking

import android.view.View
import android.widget.Spinner
import app.availability.WaitlistCallback
import app.base.callback.SleepServiceClient
import app.ids.ViewIds
import app.util.CustomPreferences
import app.util.getFullName
import au.com.dortelio.ui.report.dailyinfo.RoomSpnAdapter
import au.com.dortelio.ui.view.DayAvailabilityView
import com.google.gson.JsonObject

/**
 * Type 0: a tap on an available day selects it as the day to book. Type 1: a confirmed tap on a
 * full day's bell puts the selected child on that day's waitlist for the selected room.
 */
class DayAvailabilityListener(
    private val type: Int,
    private val activity: CasualBookingActivity,
    private val view: DayAvailabilityView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (type == 0) {
            activity.currentView?.isSelected = false
            view.isSelected = true
            activity.currentView = view
            return
        }
        // Before the children arrive there is no child to put on the waitlist.
        val users = activity.users ?: return
        val child = users[activity.findViewById<Spinner>(ViewIds.report_list_spn_room).selectedItemPosition]
        val roomSpinner = activity.findViewById<Spinner>(ViewIds.report_list_spn_filter)
        val room = (roomSpinner.adapter as? RoomSpnAdapter)?.getRoom(roomSpinner.selectedItemPosition)
        val presenter = activity.viewModel
        presenter.view?.onViewReady()
        val waitlist = JsonObject()
        waitlist.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""))
        waitlist.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
        waitlist.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
        waitlist.addProperty("ParentName", getFullName())
        waitlist.addProperty("RoomId", room?.roomId ?: "")
        waitlist.addProperty("ChildId", child.id)
        waitlist.addProperty("ChildName", child.name)
        waitlist.addProperty("AttendanceDate", view.dayAvailability.attendanceDate)
        val body = JsonObject()
        body.add("waitlist", waitlist)
        SleepServiceClient().sleepService.getWaitList(body).enqueue(WaitlistCallback(presenter, activity))
    }
}
