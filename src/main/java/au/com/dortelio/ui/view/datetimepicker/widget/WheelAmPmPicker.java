/*
 * A two-item wheel that picks AM or PM from localized labels. The index for a date and the default
 * item both split at hour 12 of the 24-hour clock, and a selection is reported to the generic item
 * listener and, as a boolean, to an optional AM/PM listener.
 */
package au.com.dortelio.ui.view.datetimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import au.com.dortelio.us.R;

import app.base.core.ui.widget.date.PickerDateHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelAmPmPicker extends WheelPicker {
    public OnAmPmChangeListener amPmListener;

    public void setAmPmListener(OnAmPmChangeListener amPmListener) {
        this.amPmListener = amPmListener;
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public List<String> getItems() {
        final String am = getLocalizedString(R.string.picker_am);
        final String pm = getLocalizedString(R.string.picker_pm);

        return Arrays.asList(new String[]{am, pm});
    }

    @Override
    public Object getDefaultItem() {
        String result = null;

        int hour24 =
                PickerDateHelper.getHour(PickerDateHelper.now(), true);
        if (hour24 >= 12)
            result = getLocalizedString(R.string.picker_pm);
        else
            result = getLocalizedString(R.string.picker_am);

        return result;
    }

    @Override
    public int getIndexForDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(PickerDateHelper.timeZone);
        cal.setTime(date);
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        // Hours 12 to 23 map to index 1 (PM) and 0 to 11 to index 0; for example 12:30 gives 1 and
        // 11:59 gives 0.
        if (hourOfDay >= 12)
            return 1;
        else
            return 0;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        String text = (String) item;

        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this,
                position,
                text);

        // isAm is true when the wheel rests on the first item, which getItems makes AM.
        if (amPmListener != null) amPmListener.onAmPmChanged(this, getCurrentItemPosition() == 0);
    }

    @Override
    public void setCyclic(boolean isCyclic) {
        // The argument is ignored, so the two-item wheel never wraps around.
        super.setCyclic(false);
    }

    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAmPmPicker(Context context) {
        super(context);
    }

    public interface OnAmPmChangeListener {
        void onAmPmChanged(WheelAmPmPicker picker, boolean isAm);
    }
}
