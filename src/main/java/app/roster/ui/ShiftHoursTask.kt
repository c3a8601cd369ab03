/*
 * Adds up the length of every shift in the given rosters and returns it as "X hr Y min", typed as
 * Any.
 */
package app.roster.ui

import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.RosterEntity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Callable

class ShiftHoursTask(private val rosters: List<RosterEntity>) : Callable<Any> {
    override fun call(): Any {
        val period = SimpleDateFormat("HH:mm", Locale.US)
        var total: Long = 0
        for (roster in rosters) {
            for (`object` in roster.childList) {
                // Every child must be a HomePopupEntity, or the cast throws.
                val entity = `object` as HomePopupEntity
                try {
                    val start = period.parse(entity.start)
                    val end = period.parse(entity.end)
                    // An end time before the start time is read as an overnight shift: 22:00 to
                    // 06:00 gives minus 16 hours plus 24, which is 8 hours. Unparseable times skip
                    // that shift.
                    total += (end.time - start.time).let { if (it < 0) it + 24 * 3600000L else it }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
        // one hour in milliseconds
        val hour: Long = 3600000
        // For example, 9,000,000 ms gives 2 hours with 1,800,000 ms left, which is 30 minutes, so
        // "2 hr 30 min"; leftover seconds are dropped.
        val hours: Long = (total / hour).toInt().toLong()
        val minutes: Long = if (total - hour * hours == 0L) 0 else (total - hour * hours) / (60 * 1000)
        return String.format("%s hr %s min", hours, minutes)
    }
}
