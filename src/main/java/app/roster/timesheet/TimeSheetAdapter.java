/*
 * Binds each staff roster entry to a timesheet row: name, avatar, rostered times and hours, worked
 * hours coloured against the roster, check-in and check-out times, and a note for leave, lateness
 * or a missed check. Admins viewing a roster that is not in the future get an icon on rows missing
 * a check-in or check-out. Its popup opens a shared hour-and-minute picker, writes the picked time
 * and a check-in or check-out status onto the entry, and passes the entry to the click listener.
 * Time text that fails to parse escapes binding as an unchecked ParseException.
 */
package app.roster.timesheet;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.ui.picker.DatePickerBuilder;
import app.util.AppUtils;
import app.util.CustomPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSheetAdapter extends BaseRecyclerAdapter<RosterEntity> {
    /**
     * One picker configuration shared by every row; each menu click overwrites its title, dates
     * and listener before showing it, so one row's settings don't leak into the next.
     */
    public final DatePickerBuilder dialogConfig;
    /**
     * Formats the picked time as HH:mm, for example 14:05, before it is stored on the entry.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * True only when the report date parsed as a day later than today; it stays false for today,
     * past days, and a missing or unparseable date.
     */
    public boolean isFutureRoster;

    public TimeSheetAdapter(Context context, String reportDate, OnItemClickListener itemClick) {
        super();
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");

        // A report date of today parses to a midnight that has already passed, so only later days
        // count as future.
        if (reportDate != null && reportDate.length() != 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                isFutureRoster = new Date().before(simpleDateFormat.parse(reportDate));
            } catch (ParseException ignored) {
            }
        }
        this.context = context;
        this.listener = itemClick;
        this.dialogConfig = new DatePickerBuilder(context);

        // The fixed picker settings are applied once here; only the title, the dates and the
        // listener change for each click.
        dialogConfig.displayYears = false;
        dialogConfig.displayDays = false;
        dialogConfig.displayMonth = false;
        dialogConfig.displayDaysOfMonth = false;
        dialogConfig.displayMinutes = true;
        dialogConfig.mustBeOnFuture = false;
        dialogConfig.displayHours = true;
        dialogConfig.minutesStep = 1;
        dialogConfig.displayMonthNumbers = true;
        dialogConfig.titleTextColor = androidx.core.content.ContextCompat.getColor(context, R.color.white);
        dialogConfig.mainColor = context.getColor(R.color.colorPrimary);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast relies on onCreateViewHolder below, which creates only TimeSheetViewHolder.
            TimeSheetViewHolder mHolder = (TimeSheetViewHolder) holder;
            Intrinsics.checkNotNullParameter(mHolder, "holder");

            // Labels stay empty on phones, so each line shows bare values; on tablets the label
            // strings are prefixed.
            String rosteredFor = "", rosteredHours = "", checkInOut = "", totalHours = "";

            if (AppUtils.isTablet(context)) {
                rosteredFor = context.getString(R.string.rostered_for);
                Intrinsics.checkNotNullExpressionValue(rosteredFor, "mCtx.getString(R.string.rostered_for)");

                rosteredHours = context.getString(R.string.rostered_hours);
                Intrinsics.checkNotNullExpressionValue(rosteredHours, "mCtx.getString(R.string.rostered_hours)");

                checkInOut = context.getString(R.string.check_in_out);
                Intrinsics.checkNotNullExpressionValue(checkInOut, "mCtx.getString(R.string.check_in_out)");

                totalHours = context.getString(R.string.total_hours);
                Intrinsics.checkNotNullExpressionValue(totalHours, "mCtx.getString(R.string.total_hours)");
            }

            RosterEntity timeSheet = items.get(position);

            mHolder.nameText.setText(timeSheet.getStaffName());

            // Worked hours show "-" when they are missing, when they sort below "0" as text (such
            // as a value starting with a minus sign), or when they are exactly "0h 0m".
            String hours = (null == timeSheet.getFromInOut()
                    || timeSheet.getFromInOut().length() == 0
                    || 0 > timeSheet.getFromInOut().compareTo("0")
                    || Intrinsics.areEqual(timeSheet.getFromInOut(), "0h 0m"))
                    ? "-"
                    : timeSheet.getFromInOut();

            String format = String.format("%s%s", totalHours, hours);
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");

            // The colour check below reads the raw worked hours, so an empty value with rostered
            // hours set shows as a red "-", and text not shaped like "7h 30m" throws
            // ParseException.
            SpannableString spannable = new SpannableString(format);

            // Both values are parsed as "HH'h' mm'm'", for example "7h 30m". Red is used unless
            // rostered hours are empty or worked hours reach them, so 7h 30m against 7h 30m is not
            // red.
            int color = (null == timeSheet.getRosterHours()
                    || timeSheet.getRosterHours().length() == 0
                    || (null != timeSheet.getFromInOut()
                    && timeSheet.getFromInOut().length() != 0
                    && (new SimpleDateFormat("HH'h' mm'm'", Locale.US))
                    .parse(timeSheet.getFromInOut())
                    .compareTo((new SimpleDateFormat("HH'h' mm'm'", Locale.US))
                            .parse(timeSheet.getRosterHours())) >= 0))
                    ? R.color.item_list_content
                    : R.color.red;

            // The span covers only the value after the label.
            spannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, color)),
                    format.length() - hours.length(),
                    format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.totalHoursText.setText(spannable);

            TextView textView = mHolder.rosterForText;

            // Shows rostered start and end after the optional label, for example "09:00 - 17:00".
            String rosterInOut = String.format("%s%s - %s",
                    new Object[]{rosteredFor,
                            timeSheet.getRosterIn(), timeSheet.getRosterOut()});
            Intrinsics.checkNotNullExpressionValue(rosterInOut, "java.lang.String.format(format, *args)");

            textView.setText(rosterInOut);

            AppUtils.loadAvatar(context, mHolder.avatarImage, timeSheet.getStaffId(), "staff", false);

            TextView hourText = mHolder.rosterHoursText;

            // Rostered hours use "-" when missing, matching the worked-hours text.
            String rosterHours = (null == timeSheet.getRosterHours()
                    || timeSheet.getRosterHours().length() == 0)
                    ? "-"
                    : timeSheet.getRosterHours();

            String rosterHoursFormat = String.format("%s%s", rosteredHours, rosterHours);
            Intrinsics.checkNotNullExpressionValue(rosterHoursFormat, "java.lang.String.format(format, *args)");

            hourText.setText(rosterHoursFormat);

            TextView inOutTxt = mHolder.checkInOutText;
            // Only the first five characters are kept, so "08:55:00" shows as "08:55"; a missing
            // time leaves that side blank, as in "08:55 - ".
            String checkIn = (null == timeSheet.getCheckInTime())
                    || timeSheet.getCheckInTime().length() == 0
                    ? ""
                    : StringsKt.take(timeSheet.getCheckInTime(), 5);

            String checkOut = (null == timeSheet.getCheckOutTime())
                    || timeSheet.getCheckOutTime().length() == 0
                    ? ""
                    : StringsKt.take(timeSheet.getCheckOutTime(), 5);

            String checkInOutFormat = String.format("%s%s - %s",
                    new Object[]{checkInOut, checkIn, checkOut});
            Intrinsics.checkNotNullExpressionValue(checkInOutFormat, "java.lang.String.format(format, *args)");

            inOutTxt.setText(checkInOutFormat);

            // Staff type is read from preferences on each bind; an absent value reads as empty and
            // so is not admin.
            String staffType = CustomPreferences.getString("pref_staff_type", "");

            // The check in/out icon appears only to admins on a non-future roster that still lacks
            // a check-in or check-out time.
            mHolder.selectChildImage
                    .setVisibility((!isFutureRoster && Intrinsics.areEqual(staffType, "admin"))
                            ?
                            (((null == timeSheet.getCheckInTime())
                                    || timeSheet.getCheckInTime().length() == 0)
                                    || ((null == timeSheet.getCheckOutTime()) ? "" :
                                    timeSheet.getCheckOutTime()).length() == 0)
                                    ? View.VISIBLE
                                    : View.GONE
                            : View.GONE);

            mHolder.noteText.setSelected(true);

            // Hidden first because rows are recycled; each branch below shows the note again only
            // when this entry needs one.
            mHolder.noteText.setVisibility(View.GONE);

            // A leave type takes over the note; otherwise notes apply only to rows with a rostered
            // start.
            if ((null == timeSheet.getLeaveType()) || timeSheet.getLeaveType().length() == 0) {
                if ((null != timeSheet.getRosterIn())
                        && timeSheet.getRosterIn().length() != 0) {
                    if ((null == timeSheet.getCheckInTime())
                            || timeSheet.getCheckInTime().length() == 0) {
                        mHolder.noteText.setVisibility(View.VISIBLE);
                        mHolder.noteText.setText(R.string.did_not_check_in);
                    } else {
                        // Times are compared as HH:mm on a single day; parse reads only the
                        // leading part, so "17:00:00" parses as 17:00.
                        SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.US);

                        if ((null == timeSheet.getCheckOutTime())
                                || timeSheet.getCheckOutTime().length() == 0) {
                            // Checked in but not out: once the current time passes the report date
                            // joined with the rostered end, parsed as yyyy-MM-dd HH:mm, the note
                            // says the staff member did not check out.
                            Date time = new Date();

                            SimpleDateFormat formatSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                            String rosterTime = String.format("%s %s",
                                    new Object[]{timeSheet.getReportDate(),
                                            timeSheet.getRosterOut()});
                            Intrinsics.checkNotNullExpressionValue(rosterTime, "java.lang.String.format(format, *args)");

                            if (time.compareTo(formatSdf.parse(rosterTime)) > 0) {
                                mHolder.noteText.setVisibility(View.VISIBLE);
                                mHolder.noteText.setText(R.string.did_not_check_out);
                            }
                        } else if (0 >
                                timeSdf.parse(timeSheet.getCheckOutTime())
                                        .compareTo(timeSdf.parse(timeSheet.getRosterOut()))) {
                            // Left before the rostered end: the last five characters of the
                            // check-in/out text, which are the check-out time, turn red. This must
                            // follow the setText above, which also replaces any span left from an
                            // earlier bind.
                            SpannableString span = new SpannableString(mHolder.checkInOutText.getText());
                            span.setSpan(new ForegroundColorSpan(context.getColor(R.color.red)),
                                    mHolder.checkInOutText.getText().length() - 5,
                                    mHolder.checkInOutText.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mHolder.checkInOutText.setText(span);
                        }
                        // Runs whether or not the staff member has checked out, and after the
                        // check-out note, so "late" replaces "did not check out"; a 09:05 check-in
                        // against a 09:00 start is late, but 09:00 is not.
                        if (0 < timeSdf.parse(timeSheet.getCheckInTime())
                                .compareTo(timeSdf.parse(timeSheet.getRosterIn()))) {
                            mHolder.noteText.setVisibility(View.VISIBLE);
                            mHolder.noteText.setText(R.string.late);
                        }
                    }
                }
            } else {
                mHolder.noteText.setVisibility(View.VISIBLE);
                mHolder.noteText.setText(timeSheet.getLeaveType());
            }
        } catch (ParseException e) {
            // A time in an unexpected shape ends binding here, with the ParseException thrown
            // unchecked.
            throw rethrow(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wires its own click listener once, in its constructor.
        View itemView = app.util.JsonUtils.inflate(parent, "parent", R.layout.item_staff_time_sheet, parent, false);

        Intrinsics.checkNotNullExpressionValue(itemView, "view");

        return new TimeSheetViewHolder(itemView);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the cast is unchecked and the
        // original exception object is thrown as it is; the method never returns.
        throw (T) thrown;
    }

    /**
     * Inner class, so its click handler can reach the adapter's items, context, picker, time
     * format and listener.
     */
    public final class TimeSheetViewHolder extends RecyclerView.ViewHolder {
        public final TextView noteText;
        public final TextView nameText;
        public final TextView rosterForText;
        public final TextView rosterHoursText;
        public final TextView checkInOutText;
        public final TextView totalHoursText;
        public final ImageView avatarImage;
        public final ImageView selectChildImage;

        public TimeSheetViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "view");

            CustomTextView noteView = itemView.findViewById(ViewIds.item_time_sheet_tv_note);
            Intrinsics.checkNotNullExpressionValue(noteView, "view.item_time_sheet_tv_note");
            noteText = noteView;

            CustomClickTextView nameView = itemView.findViewById(ViewIds.item_time_sheet_tv_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "view.item_time_sheet_tv_name");
            nameText = nameView;

            CustomClickTextView rosterForView = itemView.findViewById(ViewIds.item_time_sheet_tv_roster_for);
            Intrinsics.checkNotNullExpressionValue(rosterForView, "view.item_time_sheet_tv_roster_for");
            rosterForText = rosterForView;

            CustomClickTextView rosterHourView = itemView.findViewById(ViewIds.item_time_sheet_tv_roster_hours);
            Intrinsics.checkNotNullExpressionValue(rosterHourView, "view.item_time_sheet_tv_roster_hours");
            rosterHoursText = rosterHourView;

            CustomClickTextView checkInOutView = itemView.findViewById(ViewIds.item_time_sheet_tv_in_out);
            Intrinsics.checkNotNullExpressionValue(checkInOutView, "view.item_time_sheet_tv_in_out");
            checkInOutText = checkInOutView;

            CustomClickTextView totalHoursView = itemView.findViewById(ViewIds.item_time_sheet_tv_total_hours);
            Intrinsics.checkNotNullExpressionValue(totalHoursView, "view.item_time_sheet_tv_total_hours");
            totalHoursText = totalHoursView;

            CircularImageView avatarView = itemView.findViewById(ViewIds.item_time_sheet_imv_avatar);
            Intrinsics.checkNotNullExpressionValue(avatarView, "view.item_time_sheet_imv_avatar");
            avatarImage = avatarView;

            ImageView selectChildView = itemView.findViewById(ViewIds.item_time_sheet_imv_select_child);
            Intrinsics.checkNotNullExpressionValue(selectChildView, "view.item_time_sheet_imv_select_child");
            selectChildImage = selectChildView;

            // Wired once per holder, so the entry is looked up from the current adapter position
            // at each click rather than at bind time.
            itemView.findViewById(ViewIds.item_time_sheet_imv_select_child).setOnClickListener(v -> {
                PopupMenu popupMenu = new PopupMenu(context, v, Gravity.BOTTOM);

                // The click is ignored when the adapter position is unknown, such as while the row
                // is being removed.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                RosterEntity timeSheet = items.get(getAdapterPosition());

                // Any menu item opens the picker, since the chosen item is not checked; returning
                // false leaves the click unconsumed.
                popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                    // Check-in state is read at click time, so once a check-in is recorded the
                    // next opening targets check-out.
                    dialogConfig.title =
                            context.getString(((null == timeSheet.getCheckInTime())
                                    || timeSheet.getCheckInTime().length() == 0)
                                    ? R.string.check_staff_in
                                    : R.string.check_staff_out);

                    // Both are set to the moment of the click.
                    dialogConfig.defaultDate = new Date();
                    dialogConfig.maxDate = new Date();

                    // Runs when a time is picked: the HH:mm value and a status string go onto the
                    // entry, then the listener gets the entry with a null view and position 0, so
                    // it must not rely on those.
                    dialogConfig.listener = (Date date) -> {
                        timeSheet.setCheckInOutTime(timeFormat.format(date));

                        timeSheet.setCheckInOutStatus(
                                ((null == timeSheet.getCheckInTime())
                                        || timeSheet.getCheckInTime().length() == 0)
                                        ? "centre checkin"
                                        : "centre checkout");

                        listener.onItemClick(timeSheet, null, 0);
                    };

                    dialogConfig.display();
                    return false;
                });

                popupMenu.inflate(R.menu.timesheet_options);

                // The first menu item's title is set to match the action the picker will take.
                popupMenu.getMenu().getItem(0)
                        .setTitle(((null == timeSheet.getCheckInTime())
                                || timeSheet.getCheckInTime().length() == 0)
                                ? R.string.check_staff_in
                                : R.string.check_staff_out);

                popupMenu.show();
            });
        }
    }
}
