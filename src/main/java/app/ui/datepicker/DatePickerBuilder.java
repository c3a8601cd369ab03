package app.ui.datepicker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the platform date and time pickers one after the other, as the fields ask: the date
 * unless timeOnly is set, then the time when timeOnly, showTimePicker, showHours or showMinutes
 * is set. The picked Date goes to callback, kept within minDate and maxDate.
 */
public class DatePickerBuilder {

    private final Context mContext;

    public boolean enabled = true;
    public boolean timeOnly;
    public boolean showDatePicker = true;
    public boolean showTimePicker;
    public boolean showMonthPicker = true;
    public boolean showDayPicker = true;
    public boolean showDayNumber;
    public boolean showHours;
    public boolean showMinutes;
    public boolean showSeconds;
    public boolean showDateLabel = true;
    public boolean showCancel = true;
    public boolean showOk = true;
    public boolean showToday;
    public boolean showClear;
    public boolean showNow;
    public int pickerMode;
    public int pickerType;

    /** Colours; 0 leaves the theme's. Only the button colour applies to the platform dialogs. */
    public int headerTextColor;
    public int headerBackgroundColor;
    public int headerColor;
    public int buttonColor;

    /** The date dialog's title is dateTitle, or title without it; the time dialog's the reverse. */
    public String title;
    public String dateTitle;

    public Date selectedDate;
    public Date minDate;
    public Date maxDate;
    public DatePickerCallback callback;

    public DatePickerBuilder(Context context) {
        mContext = context;
    }

    public void show() {
        if (!enabled) {
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        Date initial = initialDate();
        if (initial != null) {
            calendar.setTime(initial);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (showsDate()) {
            showDate(calendar);
        } else {
            showTime(calendar);
        }
    }

    private void showDate(final Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            if (showsTime()) {
                showTime(calendar);
            } else {
                finish(calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Date min = earliestDate();
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTime());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        String dialogTitle = dateTitle != null ? dateTitle : title;
        if (dialogTitle != null) {
            dialog.setTitle(dialogTitle);
        }
        dialog.show();
        styleButtons(dialog);
    }

    private void showTime(final Calendar calendar) {
        TimePickerDialog dialog = new TimePickerDialog(mContext, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            finish(calendar);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(mContext));
        String dialogTitle = title != null ? title : dateTitle;
        if (dialogTitle != null) {
            dialog.setTitle(dialogTitle);
        }
        dialog.show();
        styleButtons(dialog);
    }

    private void styleButtons(AlertDialog dialog) {
        int color = accentColor();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (color != 0) {
            if (positive != null) {
                positive.setTextColor(color);
            }
            if (negative != null) {
                negative.setTextColor(color);
            }
        }
        // OK always shows, whatever showOk says: the platform dialogs hand the pick over only through it.
        if (!showCancel && negative != null) {
            negative.setVisibility(View.GONE);
        }
    }

    // The platform time picker has no bounds, so a time outside them is moved to the nearest one.
    private void finish(Calendar calendar) {
        Date date = calendar.getTime();
        Date min = earliestDate();
        if (min != null && date.before(min)) {
            date = min;
        }
        if (maxDate != null && date.after(maxDate)) {
            date = maxDate;
        }
        deliver(new Date(date.getTime()));
    }

    protected boolean showsDate() {
        return !timeOnly;
    }

    protected boolean showsTime() {
        return timeOnly || showTimePicker || showHours || showMinutes;
    }

    protected Date initialDate() {
        return selectedDate;
    }

    protected Date earliestDate() {
        return minDate;
    }

    protected int accentColor() {
        return buttonColor != 0 ? buttonColor : headerBackgroundColor;
    }

    protected void deliver(Date date) {
        if (callback != null) {
            callback.onDateSet(date);
            callback.onDateSelected(date);
        }
    }

    /**
     * Receives the picked date. Every method is called on each pick, so a caller overrides only
     * the one it uses.
     */
    public interface DatePickerCallback {
        default void onDateSet(Date date) {
        }

        default void onDateSelected(Date date) {
        }
    }
}
