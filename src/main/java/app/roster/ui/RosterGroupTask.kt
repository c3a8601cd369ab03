/*
 * Builds the grouped day list for a roster filter as a Callable, returning an ArrayList of
 * RosterEntity typed as Any, so the caller must cast it. A null roster list gives an empty result.
 * When the filter equals the not_restered_on string, each input group is paired with the users who
 * have no HomePopupEntity carrying their staff id in that group. Any other filter, null included,
 * is passed to presenter.filterRosters, with a flag telling whether it equals the my_shift string.
 */
package app.roster.ui

import android.content.Context

import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.us.R

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable

class RosterGroupTask(
    private val presenter: RosterPresenter,
    private val rosters: List<RosterEntity>?,
    private val filter: String?, private val context: Context,
    private val users: List<UserEntity>?
) : Callable<Any> {
    override fun call(): Any {
        val rosterEntities = ArrayList<RosterEntity?>()
        if (rosters != null) {
            if (filter == context.getString(R.string.not_restered_on)) {
                // In this mode an empty or null user list or roster list gives an empty result.
                if (!users.isNullOrEmpty()) {
                    val rosters = rosters
                    if (!rosters.isNullOrEmpty()) {
                        val monChildLists = ArrayList<BaseEntity>()
                        val tueChildLists = ArrayList<BaseEntity>()
                        val wedChildLists = ArrayList<BaseEntity>()
                        val thuChildLists = ArrayList<BaseEntity>()
                        val friChildLists = ArrayList<BaseEntity>()
                        val satChildLists = ArrayList<BaseEntity>()
                        val sunChildLists = ArrayList<BaseEntity>()
                        for (roster in rosters) {
                            // first three letters of the group title name the weekday
                            val day = roster.groupTitle?.subSequence(0, 3).toString()
                                .lowercase(Locale.US)
                            // All groups with the same weekday prefix share one list, so two "Mon"
                            // groups show the same combined set of staff. A title with no weekday
                            // prefix is built on the Sunday list.
                            val rosterEntity: RosterEntity = when (day) {
                                "mon" -> RosterEntity(roster.groupTitle, monChildLists)
                                "tue" -> RosterEntity(roster.groupTitle, tueChildLists)
                                "wed" -> RosterEntity(roster.groupTitle, wedChildLists)
                                "thu" -> RosterEntity(roster.groupTitle, thuChildLists)
                                "fri" -> RosterEntity(roster.groupTitle, friChildLists)
                                "sat" -> RosterEntity(roster.groupTitle, satChildLists)
                                else -> RosterEntity(roster.groupTitle, sunChildLists)
                            }
                            rosterEntities.add(rosterEntity)
                            val children = roster.childList
                            // collect staff who have no shift on this day
                            for (userEntity in users!!) {
                                var isContains = false
                                // Only HomePopupEntity children count as shifts, matched on
                                // staffId against getId(). Each user is checked against every
                                // child.
                                for (child in children) {
                                    if (child is HomePopupEntity) {
                                        if (child.staffId == userEntity.getId()) {
                                            isContains = true
                                            break
                                        }
                                    }
                                }
                                // Unlike the branch above, this has no fallback, so users from a
                                // group without a weekday prefix are added to no list.
                                if (!isContains) when (day) {
                                    "mon" -> monChildLists.add(userEntity)
                                    "tue" -> tueChildLists.add(userEntity)
                                    "wed" -> wedChildLists.add(userEntity)
                                    "thu" -> thuChildLists.add(userEntity)
                                    "fri" -> friChildLists.add(userEntity)
                                    "sat" -> satChildLists.add(userEntity)
                                    "sun" -> sunChildLists.add(userEntity)
                                }
                            }
                        }
                    }
                }
            } else {
                // The filter text itself is also passed, so filterRosters can use it for filters
                // other than my_shift.
                val isMyShift = filter == context.getString(R.string.my_shift)
                rosterEntities.addAll(presenter.filterRosters(rosters, isMyShift, filter))
            }
        }
        return rosterEntities
    }
}
