/*
 * Handles the server's reply to a posted sleep check. When the body's result is "recorded", it
 * builds a local ReportEntity with the chosen position, the current staff id and a timestamp, and
 * appends it to the user's sleep list. The list is then re-sorted by time, and the label is handed
 * to the view's showError, which the fragment uses to show a confirmation and redraw. Any other
 * result, a null body or a detached view changes nothing.
 */
package app.report.sleep

import app.base.callback.BaseCallback
import app.util.CustomPreferences
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import retrofit2.Call
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SleepCheckCallback(
    private val presenter: UsersPresenter, val user: UserEntity,
    private val time: String
) : BaseCallback<BaseEntity>() {

    class SleepTimestampComparator : java.util.Comparator<ReportEntity?> {
        override fun compare(a: ReportEntity?, b: ReportEntity?): Int {
            // Entries must be non-null, or the !! throws; entries without a timestamp sort first.
            val timeA = a!!.timestamp?.date
            val timeB = b!!.timestamp?.date
            // compareValues orders null before any Date, so entries without a time come first.
            return compareValues(timeA, timeB)
        }
    }

    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {
        // If the view is gone, the reply is dropped and the user is left unchanged.
        val view = presenter.view ?: return
        val body = response.body()
        if (body != null) {
            if (body.result == "recorded") {
                val child = user.sytalio
                val report = ReportEntity()
                report.staffId = CustomPreferences.getString("pref_user_id", "")
                report.position = child
                // An empty time means now. Otherwise the typed time is read as today's date in
                // "hh:mm a" format, so "02:30 PM" becomes 14:30 today. Any parse failure falls
                // back to now.
                report.timestamp = if (time.isEmpty()) BaseEntity().DateEntity(System.currentTimeMillis())
                else {
                    try {
                        val today = SimpleDateFormat("yyyy/MM/dd", Locale.US)
                            .format(Date())
                        val convertedTime =
                            SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US).parse("$today $time")
                        BaseEntity().DateEntity(convertedTime!!.time)
                    } catch (e: Exception) {
                        BaseEntity().DateEntity(System.currentTimeMillis())
                    }
                }
                if (user.sleep == null || user.sleep!!.isEmpty()) user.sleep = ArrayList()
                user.sleep!!.add(report)
                // The sort keeps the list in timestamp order, which the adapter's backward scan
                // relies on to find the latest entry.
                if(user.sleep!!.size> 1) user.sleep!!.sortWith(SleepTimestampComparator())

                // The label decides which message the fragment shows.
                view.showError(user.sytalio)
            }
        }
    }
}
