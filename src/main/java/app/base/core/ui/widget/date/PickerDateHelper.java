package app.base.core.ui.widget.date;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers of the wheel pickers. All of them use {@link #timeZone}.
 */
public final class PickerDateHelper {
    public static TimeZone timeZone = TimeZone.getDefault();

    private PickerDateHelper() {
    }

    public static Date now() {
        return Calendar.getInstance(timeZone).getTime();
    }

    /** The hour of {@code date}: 0-23 when {@code is24Hour}, else 1-12. */
    public static int getHour(Date date, boolean is24Hour) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        if (is24Hour) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        }
        int hour = calendar.get(Calendar.HOUR);
        return hour == 0 ? 12 : hour;
    }
}
