/*
 * Callbacks the calendar presenter drives: a parsed event list, possibly null, and a PDF string.
 */
package app.calendar;

import au.com.dortelio.entity.CalendarEntity;

import app.base.ViewModelView;

import java.util.List;

public interface CalendarViewContract extends ViewModelView {

    void showEvents(List<? extends CalendarEntity> list);

    void showPdf(String pdf);
}
