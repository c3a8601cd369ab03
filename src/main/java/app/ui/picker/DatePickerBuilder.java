package app.ui.picker;

import android.content.Context;

import java.util.Date;

/**
 * The picker configured by the wheels it would show: any of the date wheels shows the date
 * dialog, hours or minutes the time dialog. The picked Date goes to listener as well as callback.
 */
public class DatePickerBuilder extends app.ui.datepicker.DatePickerBuilder {

    public boolean displayYears;
    public boolean displayMonth;
    public boolean displayDaysOfMonth;
    public boolean displayDays = true;
    public boolean displayHours = true;
    public boolean displayMinutes = true;
    public boolean displayMonthNumbers;
    /** Keeps picks from now on, on top of minDate. */
    public boolean mustBeOnFuture;
    /** Not applied: the platform time picker steps by one minute. */
    public int minutesStep = 1;
    public int titleTextColor;
    public int mainColor;
    /** The date the picker opens on; selectedDate when null. */
    public Date defaultDate;
    public Listener listener;

    public DatePickerBuilder(Context context) {
        super(context);
    }

    public void display() {
        show();
    }

    @Override
    protected boolean showsDate() {
        return displayYears || displayMonth || displayDaysOfMonth || displayDays;
    }

    @Override
    protected boolean showsTime() {
        return displayHours || displayMinutes;
    }

    @Override
    protected Date initialDate() {
        return defaultDate != null ? defaultDate : super.initialDate();
    }

    @Override
    protected Date earliestDate() {
        Date min = super.earliestDate();
        if (mustBeOnFuture) {
            Date now = new Date();
            if (min == null || min.before(now)) {
                min = now;
            }
        }
        return min;
    }

    @Override
    protected int accentColor() {
        return mainColor != 0 ? mainColor : super.accentColor();
    }

    @Override
    protected void deliver(Date date) {
        super.deliver(date);
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    public interface Listener {
        void onDateSelected(Date date);
    }
}
