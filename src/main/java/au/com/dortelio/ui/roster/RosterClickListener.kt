/*
 * Routes clicks on the roster screen's week arrows and calendar button by mType, and the target
 * must be a RosterActivity. A week move changes mCal before calling loadRosters, so the request
 * uses the new week.
 */
package au.com.dortelio.ui.roster

import android.view.View
import java.util.Calendar

// 0: previous week, 1: next week, 2: offer to add the roster to the calendar
class RosterClickListener(private val mType: Int,
                          private val mTarget: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mType) {
            0 -> {
                (mTarget as RosterActivity).mCal.add(Calendar.WEEK_OF_YEAR, -1)
                mTarget.loadRosters()
            }
            1 -> {
                (mTarget as RosterActivity).mCal.add(Calendar.WEEK_OF_YEAR, 1)
                mTarget.loadRosters()
            }
            2 -> RosterActivity.showCalendarDialog(mTarget as RosterActivity)
        }
    }
}
