/*
 * Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview), because the
 * served 1.4.3 needs the old Android support library (android.support.v4.view.ViewPager), which
 * is not served and cannot load beside AndroidX. As in 1.4.3, a CalendarDay is one day with
 * months counted from 0 (Calendar.JANUARY is 0).
 */
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Month counts from 0, as Calendar.MONTH does. */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /** The day of a date in the default time zone; null gives null. */
    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    public static CalendarDay from(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** This day at midnight in the default time zone. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public boolean isBefore(CalendarDay other) {
        return compare(this, other) < 0;
    }

    public boolean isAfter(CalendarDay other) {
        return compare(this, other) > 0;
    }

    static int compare(CalendarDay a, CalendarDay b) {
        if (a.year != b.year) {
            return a.year < b.year ? -1 : 1;
        }
        if (a.month != b.month) {
            return a.month < b.month ? -1 : 1;
        }
        return a.day == b.day ? 0 : (a.day < b.day ? -1 : 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
