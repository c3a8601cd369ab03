/*
 * A month calendar widget laid out as a seven-column grid, with weeks starting on Monday.
 * updateCalendar reads the month from the shared calendar field and builds CalendarEntity cells:
 * greyed days of the previous month, one cell per day of the month marked for Sunday, today and
 * events, then greyed days of the next month to finish the last row. CalendarAdapter draws those
 * cells. The month buttons only shift calendar and report the new month to the listener, and
 * nothing here redraws the grid. updateCalendar therefore has to be called after a change, and
 * events must be set before that call for markers to appear.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import app.util.JsonUtils;

public class CalendarView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.calendar_view_recycle_view) public RecyclerView      recyclerView;
    @BindView(R.id.calendar_view_txt_date) public TextView          txtDate;
    @BindView(R.id.calendar_view_btn_next_month) public ImageView         btnNextMonth;
    @BindView(R.id.calendar_view_btn_prev_month) public ImageView         btnPrevMonth;

    /**
     * February is listed as 28 days, and updateCalendar adds the leap day.
     */
    public final int[]          daysInMonth  = new int[] { 31, 28, 31, 30, 31,
                                                            30, 31, 31, 30, 31,
                                                            30, 31 };
    /**
     * Captured once in initView; today highlighting compares against these values, not the current
     * clock.
     */
    public int                  today, currentMonth, currentYear;
    /**
     * Read by updateCalendar; null means no event markers.
     */
    public List<CalendarEntity> events;
    public OnDateChangeListener dateChangeListener;
    public CalendarAdapter      calendarAdapter;
    /**
     * The month being shown; the buttons move it and updateCalendar reads it.
     */
    public Calendar             calendar;

    public CalendarView(Context context) {
        super(context);
        initView(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.view_calendar, this, true);
        // inflate with attachToRoot returns this view, so the binding fills this CalendarView's
        // fields.
        ButterKnife.bind(view, view);

        calendarAdapter = new CalendarAdapter();

        // Seven spans give one column per weekday.
        GridLayoutManagerWrapper layoutManager =
            new GridLayoutManagerWrapper(getContext(), 7, RecyclerView.VERTICAL,
                                         false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(calendarAdapter);

        calendar = Calendar.getInstance(Locale.getDefault());
        today = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = getMonth();
        currentYear = getYear();
        btnNextMonth.setOnClickListener(this);
        btnPrevMonth.setOnClickListener(this);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public void updateCalendar() {
        long timeInMillis = calendar.getTimeInMillis();
        // Short month name and year in US English, whatever the device locale.
        String month = new SimpleDateFormat("MMM yyyy", Locale.US)
            .format(new Date(timeInMillis));
        txtDate.setText(month);

        List<CalendarEntity> cells  = new ArrayList<>();
        // Zero-based month index, used to index daysInMonth.
        final int currentDays       = calendar.get(Calendar.MONTH);
        int       days              = daysInMonth[currentDays];
        // Length of the previous month; January wraps to December.
        int       prevDays = currentDays == Calendar.JANUARY ? daysInMonth[Calendar.DECEMBER]
                : daysInMonth[currentDays - 1];
        // Midnight on the 1st of the shown month; it steps forward through the month and on into
        // the next.
        final GregorianCalendar gCalendar =
            new GregorianCalendar(calendar.get(Calendar.YEAR), currentDays, 1);

        //check leap year
        if (gCalendar.isLeapYear(gCalendar.get(Calendar.YEAR))) {
            // In a leap year February gets 29 days, and when March is shown its leading February
            // days count down from 29.
            if (currentDays == Calendar.FEBRUARY) {
                ++days;
            } else if (currentDays == Calendar.MARCH) {
                ++prevDays;
            }
        }

        // check prevDays
        int firstDayWeek = gCalendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday gives 0 leading cells and
        // Wednesday gives 2; Sunday gives -1, which wraps to 6.
        int offsetDay    = firstDayWeek - 2;
        if (offsetDay < 0) {
            offsetDay = offsetDay + 7; // weeks start on Monday
        }

        final GregorianCalendar beginCal =
            (GregorianCalendar) gCalendar.clone();
        // Counts down so leading cells come out in date order; with offsetDay 2 and a 31-day
        // previous month they read 30 and 31.
        for (int i = offsetDay; i > 0; i--) {
            // Reset on each pass so -i is measured from the 1st and not from the previous cell.
            beginCal.setTimeInMillis(gCalendar.getTimeInMillis());
            beginCal.add(Calendar.DAY_OF_YEAR, -i);

            final CalendarEntity item = new CalendarEntity();
            item.setTime(beginCal.getTimeInMillis());
            item.setValid(false);
            int day = prevDays - i + 1;
            item.setDay(String.valueOf(day));
            cells.add(item);
        }

        //current month days
        for (int i = 1; i <= days; i++) {
            final CalendarEntity cell = new CalendarEntity();
            cell.setTime(gCalendar.getTimeInMillis());
            cell.setValid(true);
            cell.setDay(String.valueOf(i));

            if (gCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                cell.setSun(true);
            }

            // Today is marked only in the month and year captured at init, on the day captured
            // then.
            if (gCalendar.get(Calendar.YEAR) == currentYear && currentDays == currentMonth
                    && i == today) {
                cell.setToday(true);
            }

            //checking event
            if (events != null) {
                for (CalendarEntity event : events) {
                    // The start value is treated as epoch milliseconds, with beginCal reused as
                    // scratch.
                    final long time = event.getStartDate().getDate();
                    beginCal.setTimeInMillis(time);
                    // Matched by year, month and day; the first matching event decides both
                    // hasEvent and centreClosed.
                    if (gCalendar.get(Calendar.YEAR) == beginCal.get(Calendar.YEAR)
                            && gCalendar.get(Calendar.MONTH) == beginCal.get(
                                    Calendar.MONTH)
                            && gCalendar.get(Calendar.DAY_OF_MONTH) == beginCal.get(
                                    Calendar.DAY_OF_MONTH)) {
                        cell.setHasEvent(true);
                        cell.setCentreClosed(event.isCentreClosed());
                        break;
                    }
                }
            }
            cells.add(cell);

            // After the last day this leaves gCalendar on the 1st of the next month, where the
            // trailing cells start.
            gCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        //day left
        int count = cells.size() % 7;
        if (count != 0) {
            for (int i = 1; i <= 7 - count; i++) {

                final CalendarEntity item = new CalendarEntity();
                item.setTime(gCalendar.getTimeInMillis());
                item.setValid(false);
                item.setDay(String.valueOf(i));
                cells.add(item);
                if (gCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    item.setSun(true);
                }
                gCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        // The whole list is replaced and redrawn on each call.
        calendarAdapter.items = cells;
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Any other id changes nothing but still notifies the listener with the current month.
        switch (v.getId()) {
        case R.id.calendar_view_btn_prev_month:
            calendar.add(Calendar.MONTH, -1);
            break;

        case R.id.calendar_view_btn_next_month:
            calendar.add(Calendar.MONTH, 1);
            break;
        }

        if (dateChangeListener != null) {
            // The month is zero-based, as Calendar.MONTH gives it.
            dateChangeListener.onDateChanged(getMonth(), getYear());
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        dateChangeListener = listener;
    }

    public class CalendarAdapter extends RecyclerView.Adapter {

        public List<CalendarEntity> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View root = JsonUtils.inflate(parent, R.layout.item_calendar, parent,
                                          false);

            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // items is set by updateCalendar; before that getItemCount returns 0, so binding does
            // not happen.
            CalendarEntity item = items.get(position);

            viewHolder.txtDate.setText(item.getDay());

            // An event cell gets white text; otherwise the Sunday colour wins over the valid or
            // disabled colour, so a trailing Sunday also uses the Sunday colour.
            if (item.isHasEvent()) {

                viewHolder.txtDate.setTextColor(ContextCompat.getColor(getContext(),
                                                               R.color.white));
                viewHolder.imvEvent.setImageResource(
                    item.isCentreClosed() ? R.drawable.ic_calendar_centre_closed
                            : R.drawable.ic_calendar_event);
            } else {

                viewHolder.txtDate.setTextColor(ContextCompat.getColor(getContext(),
                                                               item.isSun()
                                                                       ? R.color.calendar_btn_add
                                                                       : item.isValid()
                                                                               ? R.color.colorPrimary
                                                                               : R.color.view_calendar_disabled_item));
            }

            viewHolder.imvToday.setVisibility(
                item.isToday() ? View.VISIBLE : View.INVISIBLE);
            viewHolder.imvEvent.setVisibility(
                item.isHasEvent() ? View.VISIBLE : View.INVISIBLE);
        }


        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.item_calendar_txt_date) public TextView  txtDate;
            @BindView(R.id.item_calendar_imv_event) public ImageView imvEvent;
            @BindView(R.id.item_calendar_imv_today) public ImageView imvToday;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the three fields through
                // CalendarView$CalendarAdapter$ViewHolder_ViewBinding, which throws if
                // item_calendar lacks any of them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnDateChangeListener {

        /**
         * month is zero-based, with January as 0.
         */
        void onDateChanged(int month, int year);
    }
}
