/*
 * Stand-in for material-calendarview's CalendarMode, because the served 1.4.3 needs the old
 * Android support library. The stand-in MaterialCalendarView shows whole months only.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS
}
