/*
 * View contract for the calendar screen, which receives the fetched event list and the RSVP
 * outcome.
 */
package app.calendar.event;

import app.base.ViewModelView;

import au.com.dortelio.entity.CalendarEntity;

import java.util.List;

public interface CalendarView2 extends ViewModelView {
    void showCalendar(List<CalendarEntity> events);

    void showRsvpResult(boolean success);
}
