/*
 * Turns the roster web call's reply into seven day rows and hands them to the roster view. A
 * failed call only dismisses the progress indicator. A successful call does nothing if the
 * presenter has no view. Otherwise it zeroes the hour and minute of the shared calendar and labels
 * seven consecutive dates from there. It fills each day with that day's shifts from the presenter,
 * then with the matching rp entries and any staff on leave. The calendar is mutated in place and
 * ends six days after its start date, so a caller that reuses it sees the later date. The view
 * then receives the rows, a new ArrayList copy of the leave list and the comment.
 */
package app.roster.ui

import android.content.Context

import app.base.callback.BaseCallback
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.entity.UserEntity

import retrofit2.Call
import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class RosterCallback(
    private val presenter: RosterPresenter,
    private val calendar: Calendar,
    private val context: Context
) : BaseCallback<List<RosterEntity>>() {
    /**
     * No error message is shown and the view gets no rows; only the progress indicator is cleared.
     */
    override fun onFailure(call: Call<List<RosterEntity>>, t: Throwable) {
        if (presenter.view != null) {
            (presenter.view!! as RosterView).dismissProgress()
        }
    }

    override fun onResponse(
        call: Call<List<RosterEntity>>,
        response: Response<List<RosterEntity>>
    ) {
        if (presenter.view != null) {
            // The label spans two lines, for example "Mon \n Jan 05". Locale.US keeps the weekday
            // and month names in English whatever the device locale.
            val formatter = SimpleDateFormat("EEE \n MMM dd", Locale.US)
            // This stays an empty list unless the roster carries leaves, so the view always gets a
            // non-null list.
            var leaves: List<UserEntity> = ArrayList()
            // Hour and minute are zeroed before any date is formatted or passed to
            // convertToPopupEntities; seconds and milliseconds are left as they were.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            val value = ArrayList<RosterEntity>()
            val rosters = response.body()
            var rosterEntity: RosterEntity? = null
            // With no roster the view gets an empty comment; otherwise it gets whatever getComment
            // returns, which may be null.
            var comment: String? = ""
            // Only the first entity of the body is used; any further entities in the reply are
            // ignored.
            if (!rosters.isNullOrEmpty()) {
                rosterEntity = rosters!![0]
                comment = rosterEntity.getComment()
            }
            // A null or empty body still yields seven dated rows, each with null day data, so the
            // view always gets a full week.
            if (rosterEntity == null) {
                value.add(RosterEntity(formatter.format(calendar.time), null))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                value.add(RosterEntity(formatter.format(calendar.time), null))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                value.add(RosterEntity(formatter.format(calendar.time), null))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                value.add(RosterEntity(formatter.format(calendar.time), null))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                value.add(RosterEntity(formatter.format(calendar.time), null))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                value.add(RosterEntity(formatter.format(calendar.time), null))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                value.add(RosterEntity(formatter.format(calendar.time), null))
            } else {
                // The calendar starts on Monday (loadRosters aligns it), so the monday field goes
                // on its date and the six fields after it follow on the next six dates.
                val mondayEntity = RosterEntity(
                    formatter.format(calendar.time),
                    presenter.convertToPopupEntities(rosterEntity.monday, calendar.time)
                )
                value.add(mondayEntity)
                // Each day is one calendar step past the previous one, so the seventh row is six
                // days after the first.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val tuesdayEntity = RosterEntity(
                    formatter.format(calendar.time),
                    presenter.convertToPopupEntities(
                        rosterEntity.tuesday,
                        calendar.time
                    )
                )
                value.add(tuesdayEntity)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val wednesdayEntity = RosterEntity(
                    formatter.format(calendar.time),
                    presenter.convertToPopupEntities(
                        rosterEntity.wednesday, calendar.time
                    )
                )
                value.add(wednesdayEntity)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val thursdayEntity = RosterEntity(
                    formatter.format(calendar.time),
                    presenter.convertToPopupEntities(
                        rosterEntity.thursday, calendar.time
                    )
                )
                value.add(thursdayEntity)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val fridayEntity = RosterEntity(
                    formatter.format(calendar.time),
                    presenter.convertToPopupEntities(rosterEntity.friday, calendar.time)
                )
                value.add(fridayEntity)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val saturdayEntity = RosterEntity(
                    formatter.format(calendar.time),
                    presenter.convertToPopupEntities(rosterEntity.saturday, calendar.time)
                )
                value.add(saturdayEntity)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                val sundayEntity = RosterEntity(
                    formatter.format(calendar.time),
                    presenter.convertToPopupEntities(rosterEntity.sunday, calendar.time)
                )
                value.add(sundayEntity)

                // The day name is compared case-insensitively. Any value other than monday through
                // saturday, including a misspelled one, lands on Sunday.
                rosterEntity.rp?.forEach { rp ->
                    when (rp.day.lowercase(Locale.US)) {
                        "monday" -> {
                            mondayEntity.rp.add(rp)
                        }
                        "tuesday" -> {
                            tuesdayEntity.rp.add(rp)
                        }
                        "wednesday" -> {
                            wednesdayEntity.rp.add(rp)
                        }
                        "thursday" -> {
                            thursdayEntity.rp.add(rp)
                        }
                        "friday" -> {
                            fridayEntity.rp.add(rp)
                        }
                        "saturday" -> {
                            saturdayEntity.rp.add(rp)
                        } else -> {
                            sundayEntity.rp.add(rp)
                        }
                    }
                }

                // Leaves only reach the rows and the view when the list is non-empty; otherwise
                // the empty list from above is kept.
                if (!rosterEntity.leaves.isNullOrEmpty()) {
                    leaves = rosterEntity.leaves
                    val monChildLists = ArrayList<UserEntity>()
                    val tueChildLists = ArrayList<UserEntity>()
                    val wedChildLists = ArrayList<UserEntity>()
                    val thuChildLists = ArrayList<UserEntity>()
                    val friChildLists = ArrayList<UserEntity>()
                    val satChildLists = ArrayList<UserEntity>()
                    val sunChildLists = ArrayList<UserEntity>()
                    for (leaf in leaves!!) {
                        // This sets the flag on the reply's own UserEntity objects, so the copy
                        // sent to the view holds the same checked entries.
                        leaf.isChecked = true
                        // The numbers 1 to 6 map to Monday to Saturday, and every other value,
                        // such as 0 or 7, goes to Sunday.
                        when (leaf.day) {
                            1 -> monChildLists.add(leaf)
                            2 -> tueChildLists.add(leaf)
                            3 -> wedChildLists.add(leaf)
                            4 -> thuChildLists.add(leaf)
                            5 -> friChildLists.add(leaf)
                            6 -> satChildLists.add(leaf)
                            else -> sunChildLists.add(leaf)
                        }
                    }
                    // A day gets the presenter's leave-staff option as a header, followed by its
                    // leaves, only when at least one leave falls on it. Both are added after
                    // anything already in that day's childList.
                    if (!monChildLists.isEmpty()) {
                        mondayEntity.childList.add(presenter.createLeaveStaffsOption(context))
                        mondayEntity.childList.addAll(monChildLists)
                    }
                    if (!tueChildLists.isEmpty()) {
                        tuesdayEntity.childList.add(presenter.createLeaveStaffsOption(context))
                        tuesdayEntity.childList.addAll(tueChildLists)
                    }
                    if (!wedChildLists.isEmpty()) {
                        wednesdayEntity.childList.add(presenter.createLeaveStaffsOption(context))
                        wednesdayEntity.childList.addAll(wedChildLists)
                    }
                    if (!thuChildLists.isEmpty()) {
                        thursdayEntity.childList.add(presenter.createLeaveStaffsOption(context))
                        thursdayEntity.childList.addAll(thuChildLists)
                    }
                    if (!friChildLists.isEmpty()) {
                        fridayEntity.childList.add(presenter.createLeaveStaffsOption(context))
                        fridayEntity.childList.addAll(friChildLists)
                    }
                    if (!satChildLists.isEmpty()) {
                        saturdayEntity.childList.add(presenter.createLeaveStaffsOption(context))
                        saturdayEntity.childList.addAll(satChildLists)
                    }
                    if (!sunChildLists.isEmpty()) {
                        sundayEntity.childList.add(presenter.createLeaveStaffsOption(context))
                        sundayEntity.childList.addAll(sunChildLists)
                    }
                }
            }
            (presenter.view!! as RosterView).showRosterStaff(value, ArrayList(leaves), comment)
        }
    }
}
