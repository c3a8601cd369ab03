/*
 * Gives Gson the generic List<RosterEntity> type for deserialising.
 */
package app.roster.timesheet

import au.com.dortelio.entity.RosterEntity
import com.google.gson.reflect.TypeToken

class RosterListTypeToken : TypeToken<List<RosterEntity>>()
