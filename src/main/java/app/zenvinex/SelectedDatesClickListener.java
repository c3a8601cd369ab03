/*
 * Dialog button handler that reads the calendar's selected days and writes them into the
 * activity's date field. Each day becomes a year-month-day string. The field's text and its tag
 * are built in the same loop, and the dialog is dismissed last.
 */
package app.zenvinex;

import android.content.DialogInterface;
import android.view.View;

import app.ids.ViewIds;

import au.com.dortelio.ui.notattending.NotAttendingActivity;
import au.com.dortelio.ui.view.CustomTextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedDatesClickListener implements DialogInterface.OnClickListener {
    public final NotAttendingActivity activity;
    public final View rootView;

    public SelectedDatesClickListener(NotAttendingActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        StringBuilder displayDates = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        // mark and separator start empty and are set only after the first date, so neither string
        // begins with a separator. Example: two days x and y give "x, y" as the text and "x,y" as
        // the tag.
        String mark = "";
        String separator = "";
        // The calendar is found in the dialog's root view, while the date field comes from the
        // activity's cached views.
        MaterialCalendarView calendarView = rootView.findViewById(ViewIds.calendarView);
        Intrinsics.checkNotNullExpressionValue(calendarView, "view.calendarView");
        // The dates keep the order the calendar returns. An empty selection leaves both strings
        // empty, which clears the text and sets the tag to an empty string.
        List<CalendarDay> dates = calendarView.getSelectedDates();
        for (CalendarDay day : dates) {
            // Locale.US keeps the digits ASCII whatever the device locale; month and day are
            // zero-padded to two digits. CalendarDay counts months from 0.
            String date = String.format(Locale.US, "%02d-%02d-%02d",
                    day.getYear(),
                    day.getMonth() + 1,
                    day.getDay()
            );
            displayDates.append(mark)
                    .append(date);

            builder.append(separator)
                    .append(date);

            separator = ",";
            mark = ", ";
        }

        // The text shows the dates for display, the tag keeps them comma-separated
        CustomTextView tvDate = (CustomTextView) activity.getCachedView(ViewIds.not_attendance_tv_date);
        Intrinsics.checkNotNullExpressionValue(tvDate, "not_attendance_tv_date");
        tvDate.setText(displayDates);
        tvDate = (CustomTextView) activity.getCachedView(ViewIds.not_attendance_tv_date);
        Intrinsics.checkNotNullExpressionValue(tvDate, "not_attendance_tv_date");
        tvDate.setTag(builder.toString());
        dialog.dismiss();
    }
}
