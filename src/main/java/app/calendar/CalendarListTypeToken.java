/*
 * Captures the generic list type so Gson can parse a JSON array into calendar entities.
 */
package app.calendar;

import au.com.dortelio.entity.CalendarEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CalendarListTypeToken extends TypeToken<List<? extends CalendarEntity>> {
}
