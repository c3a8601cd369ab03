/*
 * Stand-in for material-calendarview's MaterialCalendarView, because the served 1.4.3 needs the
 * old Android support library (android.support.v4.view.ViewPager), which is not served and cannot
 * load beside AndroidX. Built from platform widgets: a title row with previous/next month arrows,
 * a row of weekday names and six rows of seven day cells. Tapping a day selects it (single mode)
 * or toggles it (multiple mode); days outside the minimum/maximum dates are greyed and cannot be
 * tapped, and the arrows stop at the months holding those dates. As in 1.4.3, selected dates are
 * kept in the order they were selected, and dates outside the range are dropped on commit.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Offers no date-change or month-change listener, no decorators and no swiping between months; the
 * real view has setOnDateChangedListener, setOnMonthChangedListener, addDecorator and a paging
 * month view.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    private static final int COLOR_TEXT = 0xDE000000;
    private static final int COLOR_DISABLED = 0x42000000;
    private static final int COLOR_SELECTED = 0xFF3F51B5;

    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final TextView[] weekDayLabels = new TextView[7];
    private final TextView[] cells = new TextView[42];
    private final LinearLayout[] weeks = new LinearLayout[6];
    private final TextView title;
    private final TextView previous;
    private final TextView next;
    private State state = new State(Calendar.getInstance().getFirstDayOfWeek(), null, null,
            CalendarMode.MONTHS);
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int shownYear;
    private int shownMonth;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // The attributes go only to LinearLayout; none of the calendar's own XML attributes, such
        // as mcv_selectionMode or mcv_showOtherDates, are read as the real view does.
        super(context, attrs);
        setOrientation(VERTICAL);
        CalendarDay today = CalendarDay.today();
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        LinearLayout header = new LinearLayout(context);
        previous = cell(context, "\u2039", 48);
        title = cell(context, "", 48);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        next = cell(context, "\u203A", 48);
        previous.setOnClickListener(v -> showMonth(shownMonth - 1));
        next.setOnClickListener(v -> showMonth(shownMonth + 1));
        header.addView(previous, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, dp(48), 1));
        header.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout names = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            weekDayLabels[i] = cell(context, "", 32);
            weekDayLabels[i].setTextColor(COLOR_DISABLED);
            names.addView(weekDayLabels[i], new LayoutParams(0, dp(32), 1));
        }
        addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int w = 0; w < 6; w++) {
            weeks[w] = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                TextView cell = cell(context, "", 40);
                cell.setOnClickListener(this::onDayClicked);
                cells[w * 7 + d] = cell;
                weeks[w].addView(cell, new LayoutParams(0, dp(40), 1));
            }
            addView(weeks[w], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    public State state() {
        return state;
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    /** NONE (or an unknown mode) clears the selection; SINGLE keeps only the last selected date. */
    public void setSelectionMode(int mode) {
        if (mode == SELECTION_MODE_SINGLE) {
            while (selectedDates.size() > 1) {
                selectedDates.remove(0);
            }
        } else if (mode != SELECTION_MODE_MULTIPLE) {
            mode = SELECTION_MODE_NONE;
            selectedDates.clear();
        }
        selectionMode = mode;
        render();
    }

    /** The selected dates in the order they were selected; empty when none is. */
    public List<CalendarDay> getSelectedDates() {
        return Collections.unmodifiableList(new ArrayList<>(selectedDates));
    }

    /** A null day, or one outside the minimum/maximum dates, is ignored. */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (!selected) {
            selectedDates.remove(day);
        } else if (inRange(day) && !selectedDates.contains(day)) {
            if (selectionMode != SELECTION_MODE_MULTIPLE) {
                selectedDates.clear();
            }
            selectedDates.add(day);
        }
        render();
    }

    public void clearSelection() {
        selectedDates.clear();
        render();
    }

    private void onDayClicked(View view) {
        CalendarDay day = (CalendarDay) view.getTag();
        if (day == null || selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        setDateSelected(day, !selectedDates.contains(day));
    }

    private boolean inRange(CalendarDay day) {
        return (state.minDate == null || !day.isBefore(state.minDate))
                && (state.maxDate == null || !day.isAfter(state.maxDate));
    }

    /** Shows the given month of shownYear (it may run past either end of the year). */
    private void showMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, month, 1);
        CalendarDay first = CalendarDay.from(calendar);
        if (state.minDate != null && monthIndex(first) < monthIndex(state.minDate)) {
            first = state.minDate;
        }
        if (state.maxDate != null && monthIndex(first) > monthIndex(state.maxDate)) {
            first = state.maxDate;
        }
        shownYear = first.getYear();
        shownMonth = first.getMonth();
        render();
    }

    private static int monthIndex(CalendarDay day) {
        return day.getYear() * 12 + day.getMonth();
    }

    private void render() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth, 1);
        title.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(calendar.getTime()));
        int shown = shownYear * 12 + shownMonth;
        setArrow(previous, state.minDate == null || shown > monthIndex(state.minDate));
        setArrow(next, state.maxDate == null || shown < monthIndex(state.maxDate));

        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekDayLabels[i].setText(names[(state.firstDayOfWeek - 1 + i) % 7 + 1]);
        }

        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - state.firstDayOfWeek + 7) % 7;
        int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        CalendarDay today = CalendarDay.today();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            CalendarDay day = dayOfMonth >= 1 && dayOfMonth <= length
                    ? CalendarDay.from(shownYear, shownMonth, dayOfMonth) : null;
            boolean enabled = day != null && inRange(day);
            boolean selected = day != null && selectedDates.contains(day);
            // Cells outside the shown month stay blank; the real view can show days of the
            // neighbouring months, depending on its showOtherDates setting.
            cell.setText(day == null ? "" : String.valueOf(dayOfMonth));
            cell.setTag(enabled ? day : null);
            cell.setEnabled(enabled);
            cell.setSelected(selected);
            cell.setTypeface(today.equals(day) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            cell.setTextColor(selected ? Color.WHITE : enabled ? COLOR_TEXT : COLOR_DISABLED);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // Selection is always this fixed indigo; the real view uses mcv_selectionColor or,
                // by default, the theme's accent colour.
                circle.setColor(COLOR_SELECTED);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
        }
        // A month spans four to six weeks; unused week rows are hidden.
        for (int w = 0; w < 6; w++) {
            weeks[w].setVisibility(w * 7 < offset + length ? VISIBLE : GONE);
        }
    }

    private void setArrow(TextView arrow, boolean enabled) {
        arrow.setEnabled(enabled);
        arrow.setTextColor(enabled ? COLOR_TEXT : COLOR_DISABLED);
    }

    private TextView cell(Context context, String text, int heightDp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, heightDp >= 48 ? 18 : 14);
        view.setTextColor(COLOR_TEXT);
        view.setMinHeight(dp(heightDp));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The calendar's settings; change them with edit() ... commit(). */
    public class State {
        public final int firstDayOfWeek;
        public final CalendarDay minDate;
        public final CalendarDay maxDate;
        public final CalendarMode calendarMode;

        State(int firstDayOfWeek, CalendarDay minDate, CalendarDay maxDate, CalendarMode calendarMode) {
            this.firstDayOfWeek = firstDayOfWeek;
            this.minDate = minDate;
            this.maxDate = maxDate;
            this.calendarMode = calendarMode;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private int firstDayOfWeek;
        private CalendarDay minDate;
        private CalendarDay maxDate;
        private CalendarMode calendarMode;

        StateBuilder(State from) {
            firstDayOfWeek = from.firstDayOfWeek;
            minDate = from.minDate;
            maxDate = from.maxDate;
            calendarMode = from.calendarMode;
        }

        /** One of Calendar.SUNDAY ... Calendar.SATURDAY. */
        public StateBuilder setFirstDayOfWeek(int day) {
            firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            minDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maxDate = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            // The mode is stored but render never reads it; the real CalendarMode also has WEEKS,
            // which shows a single week.
            calendarMode = mode;
            return this;
        }

        /** Applies the settings: drops selected dates out of range and shows a month in range. */
        public void commit() {
            state = new State(firstDayOfWeek, minDate, maxDate, calendarMode);
            List<CalendarDay> kept = new ArrayList<>();
            for (CalendarDay day : selectedDates) {
                if (inRange(day)) {
                    kept.add(day);
                }
            }
            selectedDates.clear();
            selectedDates.addAll(kept);
            showMonth(shownMonth);
        }
    }
}
