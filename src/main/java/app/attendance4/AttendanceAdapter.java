/*
 * Binds each child's attendance report to one list row. The row shows the child's name and
 * session, the avatar, and a note built from comments and handover. It also shows a status colour,
 * a log of every sign-in and sign-out, and buttons whose visibility follows the first attendance
 * entry. Every tappable view in a row shares one click listener, which passes the row's item and
 * the tapped view to the adapter's listener, so the receiver tells actions apart by the view. The
 * checkbox writes its state straight into the item, and selectable decides whether attending rows
 * show the checkbox at all.
 */
package app.attendance4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class AttendanceAdapter extends BaseRecyclerAdapter {
    /**
     * Read only while binding, so a change appears on rows bound afterwards; rows for children not
     * attending hide the checkbox whatever this holds.
     */
    public boolean selectable;

    /**
     * Looks up a row's views once and wires their listeners; the same fields are reused each time
     * the row is rebound to another item.
     */
    public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView avatar;
        public TextView note;
        public TextView newEntryButton;
        public TextView notAttendingButton;
        public ConstraintLayout reportLayout;
        public RelativeLayout frontView;
        public CheckBox checkBox;
        public final View indicatorView;
        public final TextView actionsView;
        public final View.OnClickListener clickListener;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            CustomClickTextView itemAttendanceTvName = itemView.findViewById(ViewIds.item_attendance_tv_name);
            this.title = itemAttendanceTvName;
            CircularImageView itemAttendanceImvAvatar = itemView.findViewById(ViewIds.item_attendance_imv_avatar);
            this.avatar = itemAttendanceImvAvatar;
            CustomTextView childAttendanceTvNote = itemView.findViewById(ViewIds.child_attendance_tv_note);
            this.note = childAttendanceTvNote;
            CustomClickTextView itemAttendanceBtnNewEntry = itemView.findViewById(ViewIds.item_attendance_btn_new_entry);
            this.newEntryButton = itemAttendanceBtnNewEntry;
            CustomClickTextView itemAttendanceBtnNotAtt = itemView.findViewById(ViewIds.item_attendance_btn_not_att);
            this.notAttendingButton = itemAttendanceBtnNotAtt;
            ConstraintLayout itemAttendanceReportLl = itemView.findViewById(ViewIds.item_attendance_report_ll);
            this.reportLayout = itemAttendanceReportLl;
            RelativeLayout itemReportViewFront = itemView.findViewById(ViewIds.item_report_view_front);
            this.frontView = itemReportViewFront;
            CustomCheckbox itemAttendanceCbSelect = itemView.findViewById(ViewIds.item_attendance_cb_select);
            this.checkBox = itemAttendanceCbSelect;
            View itemAttendanceVIndicator = itemView.findViewById(ViewIds.item_attendance_v_indicator);
            this.indicatorView = itemAttendanceVIndicator;
            CustomTextView itemAttendanceTvActions = itemView.findViewById(ViewIds.item_attendance_tv_actions);
            this.actionsView = itemAttendanceTvActions;
            // One listener serves every action view in the row, always with 0 as the third
            // argument, so the receiver can only distinguish the action by the view passed in.
            this.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or not yet laid out, and can point past the end after the list
                    // shrinks, so clicks in those states are dropped instead of indexing out of
                    // range.
                    if (getAdapterPosition() <= items.size() - 1 && getAdapterPosition() >= 0) {
                        listener.onItemClick(items.get(getAdapterPosition()), it, 0);
                    }
                }
            };
            // Checkbox changes are stored on the item rather than in the view, so the selection
            // survives when the row is recycled and later rebound.
            this.checkBox.setOnCheckedChangeListener(new SCheckBoxListener(this));
            ((ConstraintLayout) itemView.findViewById(ViewIds.item_attendance_report_ll)).setOnClickListener(this.clickListener);
            ((CustomClickTextView) itemView.findViewById(ViewIds.item_attendance_btn_not_att)).setOnClickListener(this.clickListener);
            ((CustomTextView) itemView.findViewById(ViewIds.child_attendance_tv_note)).setOnClickListener(this.clickListener);
            ((CustomClickTextView) itemView.findViewById(ViewIds.item_attendance_btn_change_room)).setOnClickListener(this.clickListener);
            ((CustomClickTextView) itemView.findViewById(ViewIds.item_attendance_btn_new_entry)).setOnClickListener(this.clickListener);
        }

        /**
         * Writes the checkbox state to the report at the holder's current position, guarded by the
         * same range check as the click listener.
         */
        private final class SCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
            final AttendanceViewHolder viewHolder;

            public SCheckBoxListener(AttendanceViewHolder attendanceViewHolder) {
                super();
                this.viewHolder = attendanceViewHolder;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = this.viewHolder.getAdapterPosition();
                if (position >= 0 && position <= items.size() - 1) {
                    ((ReportEntity) items.get(position)).setChecked(isChecked);
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get its layout params but does not attach, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_attendance, parent, false);
        return new AttendanceViewHolder(view);
    }

    /**
     * Visibility and colours are set on both sides of each condition below, so nothing is left
     * over from the item this recycled row showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AttendanceViewHolder viewHolder = (AttendanceViewHolder) holder;
        ReportEntity attendance = (ReportEntity) items.get(position);
        String child = attendance.getChild();
        String childGroup = attendance.getSessionOfCare();
        boolean hasSessionOfCare = false;
        // A null or empty session leaves the name unchanged; for example, name "N" with session
        // "AM" is shown as "N (AM)".
        if (childGroup != null && childGroup.length() != 0) {
            hasSessionOfCare = true;
        }
        if (hasSessionOfCare) {
            child = new StringBuilder().append(child).append(" (").append(attendance.getSessionOfCare()).append(')').toString();
        }
        viewHolder.title.setText(child);
        // Hidden first, and shown again below only when the first entry already has a sign-out
        // person.
        viewHolder.newEntryButton.setVisibility(View.GONE);
        AppUtils.loadAvatar(context, viewHolder.avatar, attendance.getChildId(), "children", false);
        // CollectionsKt.first throws NoSuchElementException on an empty list, so every report
        // needs at least one attendance. ReportLoadCallback gives each grouped report one and
        // sorts the list, so this is the earliest signed-in entry whenever any entry has a
        // sign-in.
        AttendanceEntity firstEntry = CollectionsKt.first(attendance.getAttendances());
        String signInPersonId = firstEntry.getSignInPersonId();
        boolean notSignedYet = false;
        // No sign-in and no sign-out person on the first entry means the child has not arrived.
        // Marking not attending is offered only when that is the sole entry; a report with two
        // entries hides the button.
        if ((signInPersonId == null || signInPersonId.length() == 0) != false) {
            String signOutPersonId = firstEntry.getSignOutPersonId();
            if ((signOutPersonId == null || signOutPersonId.length() == 0) != false) {
                viewHolder.notAttendingButton.setVisibility((attendance.getAttendances().size() == 1) ? View.VISIBLE : View.GONE);
                notSignedYet = true;
            }
        }
        // Once the first entry has a sign-in or sign-out person, not attending is hidden and a new
        // entry can be added only after a sign-out. A child signed in but not yet out therefore
        // gets neither button.
        if (!notSignedYet) {
            viewHolder.notAttendingButton.setVisibility(View.GONE);
            boolean signOutEmpty = true;
            TextView textView = viewHolder.newEntryButton;
            String signOutPersonId = firstEntry.getSignOutPersonId();
            if (signOutPersonId != null && signOutPersonId.length() != 0) {
                signOutEmpty = false;
            }
            textView.setVisibility(signOutEmpty != false ? View.GONE : View.VISIBLE);
        }
        // The note is comments, a line break, then handover. The newline is added only when
        // comments exist, so a handover on its own has no leading break and a comment on its own
        // keeps a trailing one.
        String note;
        if (attendance.getComments() != null) {
            note = attendance.getComments() + "\n";
        } else {
            note = "";
        }
        if (attendance.getHandover() != null) {
            note = new StringBuilder().append(note).append(attendance.getHandover()).toString();
        }
        // skip leading and trailing characters up to ' ' to see whether the note has any content
        int i = 0;
        int len = note.length() - 1;
        boolean atStart = true;
        // Moves i forward past leading characters at or below ' ', then moves len backward past
        // trailing ones. If the note is only such characters, i ends at len + 1 and the range is
        // empty; for example, " \n" has len 1, i reaches 2 and the loop stops.
        while (i <= len) {
            boolean match;
            char charAt = note.charAt(atStart ? i : len);
            if (Intrinsics.compare(charAt, 32) <= 0) {
                match = true;
            } else {
                match = false;
            }
            if (atStart) {
                if (!match) {
                    atStart = false;
                    // Switches to the end side without moving i, so the next pass examines the
                    // character at len.
                    continue;
                }
                i++;
                continue;
            }
            if (!match) {
                break;
            }
            len--;
        }
        // Only the emptiness test uses the trimmed range; the untrimmed note is what gets
        // displayed, including any trailing newline.
        if (note.subSequence(i, len + 1).toString().length() == 0) {
            viewHolder.note.setVisibility(View.GONE);
        } else {
            viewHolder.note.setText(note);
            viewHolder.note.setVisibility(View.VISIBLE);
        }
        // Status is set by ReportLoadCallback: 0 when an entry is unsigned, 1 when one is signed
        // in, 2 when signed out. Any other value falls to the default colour. Rows for children
        // not attending show no indicator.
        if (attendance.isAttending()) {
            int colorResId;
            switch (attendance.getStatus()) {
                case 0: {
                    colorResId = R.color.orange;
                    break;
                }
                case 1: {
                    colorResId = R.color.colorAccent;
                    break;
                }
                case 2: {
                    colorResId = R.color.blue;
                    break;
                }
                default: {
                    colorResId = R.color.colorPrimary;
                    break;
                }
            }
            viewHolder.indicatorView.setBackgroundResource(colorResId);
            viewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.indicatorView.setVisibility(View.GONE);
        }
        // Builds one line per sign-in and one per sign-out across all entries, in the list's
        // sorted order, with times on a 12-hour clock with AM/PM. An entry that was both signed in
        // and out gives two lines.
        String actions = "";
        for (AttendanceEntity attend : attendance.getAttendances()) {
            String entrySignInPersonId = attend.getSignInPersonId();
            if ((entrySignInPersonId == null || entrySignInPersonId.length() == 0) == false) {
                // The newline goes before every line except the first, so the text never ends with
                // a break.
                if (actions.length() > 0) {
                    actions = actions + "\n";
                }
                StringBuilder builder = new StringBuilder().append(actions);
                String string = context.getString(R.string.signed_in_by);
                BaseEntity.DateEntity signInTime = attend.getSignInTime();
                // A missing sign-in time passes null as the second format argument instead of
                // throwing.
                String format = String.format(string, Arrays.copyOf(new Object[]{attend.getSignInPerson(), signInTime != null ? signInTime.getDateString("hh:mm a") : null}, 2));
                actions = builder.append(format).toString();
            }
            String entrySignOutPersonId = attend.getSignOutPersonId();
            if ((entrySignOutPersonId == null || entrySignOutPersonId.length() == 0) == false) {
                if (actions.length() > 0) {
                    actions = actions + "\n";
                }
                StringBuilder builder = new StringBuilder().append(actions);
                String string = context.getString(R.string.signed_out_by);
                BaseEntity.DateEntity signOutTime = attend.getSignOutTime();
                String format = String.format(string, Arrays.copyOf(new Object[]{attend.getSignOutPerson(), signOutTime != null ? signOutTime.getDateString("hh:mm a") : null}, 2));
                actions = builder.append(format).toString();
            }
        }
        // The log is hidden for children not attending even when entries exist.
        if (actions.length() > 0 && attendance.isAttending()) {
            viewHolder.actionsView.setText(actions);
            viewHolder.actionsView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.actionsView.setVisibility(View.GONE);
        }
        // The checkbox follows selectable and the item's stored state. setChecked notifies the
        // holder's listener when the state changes, and that listener writes the value to the item
        // at the holder's adapter position.
        if (attendance.isAttending()) {
            viewHolder.checkBox.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
            viewHolder.checkBox.setChecked(attendance.isChecked());
            viewHolder.frontView.setSelected(false);
            viewHolder.reportLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.title.setTextColor(context.getColor(R.color.colorPrimary));
            viewHolder.note.setTextColor(context.getColor(R.color.item_list_content));
            // Returns early so the not-attending styling below is not applied.
            return;
        }
        // Not-attending rows invert the styling with a selected front view, a tinted background
        // and white text. They have no checkbox, so they cannot be ticked.
        viewHolder.checkBox.setVisibility(View.GONE);
        viewHolder.frontView.setSelected(true);
        viewHolder.reportLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.item_attendance_attending));
        viewHolder.note.setTextColor(context.getColor(R.color.white));
        viewHolder.title.setTextColor(context.getColor(R.color.white));
    }

    /**
     * context, items and listener are fields of BaseRecyclerAdapter, and items is the caller's
     * list itself, not a copy. selectable starts false.
     */
    public AttendanceAdapter(Context context, OnItemClickListener listener, List<? extends ReportEntity> items) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

}
