/*
 * Shows attendance reports in a RecyclerView, in a mode picked by comparing attendanceType with
 * the upcoming or previous attendance string resources. onBindViewHolder fills each row from its
 * ReportEntity and, outside the upcoming mode, decides whether the row still needs a signature.
 * The one signature panel inflated in the constructor is moved into whichever row's report is
 * checked. ReportClickListener toggles that checked flag, records it in selectedReport and rebinds
 * every row, while ReportItemClickListener sends the panel's submit tap to the activity listener.
 * Rows are recycled, so each bind resets the views it may have changed before.
 */
package app.attendance;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;

public final class AttendanceAdapter extends BaseRecyclerAdapter {
    /**
     * Report most recently checked by a front-layout tap; ReportClickListener clears its checked
     * flag when a different report gets checked, so those taps leave a single report checked.
     */
    public ReportEntity selectedReport;
    /**
     * One signature panel shared by all rows. A view can have only one parent, so onBindViewHolder
     * detaches it before adding it to a row's container.
     */
    public final View signatureLayout;
    /**
     * Compared by value with the upcoming and previous attendance string resources on every bind;
     * any other value gets the signature logic but no check-in and check-out times.
     */
    public final String attendanceType;
    /**
     * Output pattern for the row date: full day name, abbreviated month, two spaces, two-digit day
     * and four-digit year, in US English.
     */
    public final SimpleDateFormat displayFormat;
    /**
     * Parses the report's attendance date, written as year-month-day digits.
     */
    public final SimpleDateFormat isoDateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is created with attachToRoot false, since RecyclerView attaches it itself, and
        // is wrapped in a ReportViewHolder that looks up its child views once.
        View view = JsonUtils.inflate(parent, "parent", R.layout.item_upcoming_days, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReportViewHolder holder = (ReportViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The list must hold ReportEntity items; a null item fails the non-null check two lines
        // below.
        ReportEntity report = ((ReportEntity) items.get(position));
        TextView textView = holder.roomText;
        Intrinsics.checkNotNullExpressionValue(report, "report");
        textView.setText(report.getRoom());
        // An unparsable date is shown as it came, so a recycled row does not keep another date.
        try {
            // A year-month-day value parses here and is reformatted with displayFormat.
            // parse(String) may stop before the end of the text, so trailing characters after the
            // day are ignored; on failure it throws rather than returning null.
            Date parse = this.isoDateFormat.parse(report.getAttendanceDate());
            Intrinsics.checkNotNull(parse);
            holder.dateText.setText(this.displayFormat.format(parse));
        } catch (ParseException e) {
            holder.dateText.setText(report.getAttendanceDate());
        }
        // Casual bookings always show the casual label on its own background in the note slot, and
        // any comments are not shown.
        if (report.isCasualBooking()) {
            holder.noteText.setVisibility(View.VISIBLE);
            holder.noteText.setText(R.string.casual_booking);
            holder.noteText.setBackgroundResource(R.drawable.bg_upcoming_casual);
            holder.noteText.setTextColor(ContextCompat.getColor(mCtx, R.color.white));
        } else {
            // Non-casual rows must undo the casual background and white text a recycled holder may
            // carry; comments appear only when non-null and non-empty.
            holder.noteText.setBackground(null);
            holder.noteText.setTextColor(ContextCompat.getColor(mCtx, R.color.item_list_content));
            if (report.getComments() != null) {
                String comments = report.getComments();
                Intrinsics.checkNotNullExpressionValue(comments, "report.comments");
                if (comments.length() == 0) {
                    holder.noteText.setVisibility(View.GONE);
                } else {
                    holder.noteText.setVisibility(View.VISIBLE);
                    holder.noteText.setText(report.getComments());
                }
            } else {
                holder.noteText.setVisibility(View.GONE);
            }
        }
        // Resets everything the mode branches below may show, so a recycled holder starts with no
        // signature panel, no times and no signature prompt.
        holder.signatureContainer.removeAllViews();
        holder.checkInText.setVisibility(View.GONE);
        holder.checkOutText.setVisibility(View.GONE);
        holder.signatureText.setVisibility(View.GONE);
        // Green marks an attending report and red an absent one, in every mode.
        holder.attendanceView.setBackgroundResource(report.isAttending() ? R.color.attendance_history_green : R.color.red);

        // Upcoming mode only marks absent days by selecting the front layout and skips all
        // signature handling.
        if (Intrinsics.areEqual(this.attendanceType, mCtx.getString(R.string.upcoming_attendance))) {
            ConstraintLayout constraintLayout = holder.frontLayout;
            Object selected;
            if (report.isAttending()) {
                selected = false;
            } else {
                selected = true;
            }
            constraintLayout.setSelected((boolean) selected);
        } else {
            // Previous mode adds HH:mm check-in and check-out times, with a dash for a missing
            // sign-in or sign-out; the signature logic after this block runs for any non-upcoming
            // type.
            if (Intrinsics.areEqual(this.attendanceType, mCtx.getString(R.string.previous_attendance))) {
                String checkInTime;
                String checkOutTime;
                if (report.isAttending()) {
                    if (report.getSignIn() != null) {
                        checkInTime = report.getSignIn().getDateString("HH:mm");
                    } else {
                        checkInTime = "-";
                    }
                    if (report.getSignOut() != null) {
                        checkOutTime = report.getSignOut().getDateString("HH:mm");
                    } else {
                        checkOutTime = "-";
                    }
                    holder.checkInText.setText(checkInTime);
                    holder.checkOutText.setText(checkOutTime);
                    holder.checkInText.setVisibility(View.VISIBLE);
                    holder.checkOutText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the time columns' space on absent rows.
                    holder.checkInText.setVisibility(View.INVISIBLE);
                    holder.checkOutText.setVisibility(View.INVISIBLE);
                }
            }
            // A report counts as fully signed when signatureIn is non-empty and either the child
            // was absent or signatureOut is non-empty too; such rows hide the prompt and return.
            // Example: attending, signatureIn set, signatureOut empty falls through, so the prompt
            // appears for the sign-out. ReportClickListener applies the same rule before toggling.
            if (report.getSignatureIn() != null) {
                String signatureIn = report.getSignatureIn();
                Intrinsics.checkNotNullExpressionValue(signatureIn, "report.signatureIn");
                if (signatureIn.length() != 0) {
                    if (!report.isAttending()) {
                        holder.signatureText.setVisibility(View.GONE);
                        return;
                    } else if (report.getSignatureOut() != null) {
                        String signatureOut = report.getSignatureOut();
                        Intrinsics.checkNotNullExpressionValue(signatureOut, "report.signatureOut");
                        if (signatureOut.length() == 0) {
                        } else {
                            holder.signatureText.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                    }
                }
            }
            // Rows reaching this point still need a signature: the first one, or for attending
            // reports the sign-out.
            holder.signatureText.setVisibility(View.VISIBLE);
            // Only the checked report hosts the shared panel; its checkbox text and submit handler
            // are rewritten on every bind because the same panel serves different reports.
            if (report.isChecked()) {
                // Clearing the current parent detaches the panel from the previous row's
                // container; addView would throw IllegalStateException while the panel still had a
                // parent.
                LinearLayout parent = (LinearLayout) this.signatureLayout.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                holder.signatureContainer.addView(this.signatureLayout);
                ((CheckBox) this.signatureLayout.findViewById(R.id.item_upcoming_days_cb_agreement)).setText(report.isAttending() ? R.string.i_confirm_my_child_was_on_in_that_day : R.string.i_confirm_my_child_absent);
                // The submit listener keeps this report and the position from this bind.
                this.signatureLayout.findViewById(R.id.item_upcoming_days_btn_submit).setOnClickListener(new ReportItemClickListener(this, report, position));
            }
        }
    }

    @SuppressLint("InflateParams")
    public AttendanceAdapter(BaseActivity activity, String attendanceType, List<? extends ReportEntity> items) {
        Intrinsics.checkNotNullParameter(attendanceType, "attendanceType");

        this.mCtx = activity;
        this.items = items;
        this.attendanceType = attendanceType;
        // The activity must implement OnItemClickListener, or this cast throws ClassCastException.
        this.listener = (OnItemClickListener) activity;
        this.displayFormat = new SimpleDateFormat("EEEE, MMM  dd, yyyy", Locale.US);
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Inflated once with no parent, so the same panel object, with whatever is drawn on it,
        // moves between rows.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_upcoming_signature, null, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026g_signature, null, false)");
        this.signatureLayout = view;
        // The pad inside the panel gets its hint once here rather than on every bind.
        View findViewById = this.signatureLayout.findViewById(R.id.item_upcoming_days_sv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mSignView.findViewById(R.id.item_upcoming_days_sv)");
        ((SignatureView) findViewById).setHint(R.string.signature);
    }

    /**
     * Holds one row's views, looked up once at creation, and wires the row's two click targets to
     * ReportClickListener.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by ReportClickListener.
        public final AttendanceAdapter adapter = AttendanceAdapter.this;
        public TextView noteText;
        public TextView checkInText;
        public TextView checkOutText;
        public TextView dateText;
        public TextView signatureText;
        public TextView roomText;
        public View attendanceView;
        public LinearLayout signatureContainer;
        public final ConstraintLayout frontLayout;

        public ReportViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CustomClickTextView findViewById = view.findViewById(ViewIds.item_upcoming_days_tv_note);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.item_upcoming_days_tv_note");
            this.noteText = findViewById;
            CustomClickTextView findViewById2 = view.findViewById(ViewIds.item_upcoming_days_tv_room);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.item_upcoming_days_tv_room");
            this.roomText = findViewById2;
            CustomClickTextView findViewById3 = view.findViewById(ViewIds.item_upcoming_days_tv_date);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.item_upcoming_days_tv_date");
            this.dateText = findViewById3;
            View findViewById4 = view.findViewById(ViewIds.item_upcoming_days_v_attendance);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.item_upcoming_days_v_attendance");
            this.attendanceView = findViewById4;
            LinearLayout findViewById5 = view.findViewById(ViewIds.item_upcoming_days_ll_signature);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.item_upcoming_days_ll_signature");
            this.signatureContainer = findViewById5;
            CustomClickTextView findViewById6 = view.findViewById(ViewIds.item_upcoming_days_tv_signature);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.item_upcoming_days_tv_signature");
            this.signatureText = findViewById6;
            CustomClickTextView findViewById7 = view.findViewById(ViewIds.tem_upcoming_days_tv_in);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "view.tem_upcoming_days_tv_in");
            this.checkInText = findViewById7;
            CustomClickTextView findViewById8 = view.findViewById(ViewIds.tem_upcoming_days_tv_out);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "view.tem_upcoming_days_tv_out");
            this.checkOutText = findViewById8;
            ConstraintLayout findViewById9 = view.findViewById(ViewIds.item_upcoming_view_front);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "view.item_upcoming_view_front");
            this.frontLayout = findViewById9;
            ((CustomClickTextView) view.findViewById(ViewIds.item_notification_btn_delete)).setOnClickListener(new ReportClickListener(0, this));
            // The delete button uses action 0, which forwards the item to the activity listener;
            // the front layout uses action 1, which toggles the report's checked state.
            findViewById9.setOnClickListener(new ReportClickListener(1, this));
        }
    }
}
