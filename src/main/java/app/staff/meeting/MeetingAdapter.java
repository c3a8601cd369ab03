/*
 * Lists staff meetings, filling each row with title, staff, time, optional notes, the meeting date
 * split into year and month-day, a nested media list and an icon for the current user's status.
 * That status comes from comparing user ids in the attending and apologies lists with the
 * pref_user_id preference, with attending taking priority. A tap on a row passes its meeting and
 * position to the activity, which the constructor casts to OnItemClickListener.
 */
package app.staff.meeting;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import e.a.a.a.m1.notelist.MediaListAdapter;
import app.util.AppUtils;
import app.util.CustomPreferences;

import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingAdapter extends BaseRecyclerAdapter {
    /**
     * Parses meeting dates written as year-month-day digits, in the US locale.
     */
    public SimpleDateFormat dateParser;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is created with attachToRoot false because RecyclerView attaches it itself.
        View view = app.util.JsonUtils.inflate(parent, "parent", R.layout.item_staff_meeting, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MeetingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MeetingViewHolder holder = (MeetingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast relies on every item being a MeetingEntity, as the constructor's list type
        // requires.
        MeetingEntity meeting = (MeetingEntity) items.get(position);
        holder.titleText.setText(meeting.getTitle());
        holder.staffText.setText(meeting.getStaff());
        holder.timeText.setText(meeting.getMeetingTime());
        CharSequence notes = meeting.getNotes();
        // Null or empty notes set the notes view to GONE. Both branches set visibility because
        // holders are recycled between rows.
        if (notes == null || notes.length() == 0) {
            holder.notesText.setVisibility(View.GONE);
        } else {
            holder.notesText.setVisibility(View.VISIBLE);
            holder.notesText.setText(meeting.getNotes());
        }
        // Year and month are cleared first, so a row without a date does not keep a recycled row's
        // date.
        holder.yearText.setText("");
        holder.monthText.setText("");
        if (meeting.getMeetingDate() != null) {
            Date date;
            try {
                // A date that fails to parse is rethrown unchanged, so the bind fails instead of
                // showing a partly filled row.
                date = this.dateParser.parse(meeting.getMeetingDate());
            } catch (ParseException e) {
                throw rethrow(e);
            }
            // Example: a four-digit year with month and day puts the year in yearText and the
            // abbreviated month with two-digit day in monthText; the combined dateText is then
            // hidden.
            if (date != null) {
                holder.yearText.setText(DateFormat.format("yyyy", date));
                holder.monthText.setText(DateFormat.format("MMM dd", date));
                holder.dateText.setVisibility(View.GONE);
            }
        }
        // Both flags are computed per bind; the attending list is searched first, and the
        // apologies list only when the user is not attending.
        boolean isAttendance = false;
        boolean isApological = false;
        List attending = meeting.getAttending();
        if (attending == null || attending.isEmpty()) {
        } else {
            for (UserEntity userItem : meeting.getAttending()) {
                // Intrinsics.areEqual is a null-safe equals; the preference is read again for each
                // user in the list.
                if (Intrinsics.areEqual(userItem.getId(), CustomPreferences.getString("pref_user_id", ""))) {
                    isAttendance = true;
                    break;
                }
            }
        }
        // A non-empty media URL gets a new MediaListAdapter on every bind, so the nested list
        // matches this meeting; otherwise the nested list is hidden.
        String mediaUrl = meeting.getMediaUrl();
        if (mediaUrl == null || mediaUrl.length() == 0) {
            holder.mediaList.setVisibility(View.GONE);
        } else {
            holder.mediaList.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.mediaList;
            Context context = this.mCtx;
            Intrinsics.checkNotNullExpressionValue(context, "mCtx");
            recyclerView.setAdapter(new MediaListAdapter(context, meeting.getMediaUrl()));
        }
            // The attendance icon is updated for every meeting, with or without media.
            if (isAttendance) {
                // Attending wins: the green icon is shown and the method returns before apologies
                // are checked.
                holder.attendanceCheck.setImageResource(R.drawable.ic_across_service_green);
                holder.attendanceCheck.setVisibility(View.VISIBLE);
                return;
            }
            List apologies = meeting.getApologies();
            if (apologies == null || apologies.isEmpty()) {
            } else {
                for (UserEntity apologyUser : meeting.getApologies()) {
                    if (Intrinsics.areEqual(apologyUser.getId(), CustomPreferences.getString("pref_user_id", ""))) {
                        isApological = true;
                        break;
                    }
                }
            }
            if (isApological) {
                // An apology from the current user shows the cross icon.
                holder.attendanceCheck.setImageResource(R.drawable.ic_across_service_x);
                holder.attendanceCheck.setVisibility(View.VISIBLE);
                return;
            }
            // Neither list names the current user, so the icon is hidden, undoing any icon a
            // recycled row showed.
            holder.attendanceCheck.setVisibility(View.GONE);
    }

    /**
     * Both arguments must be non-null; the activity must implement OnItemClickListener, or the
     * cast throws ClassCastException.
     */
    public MeetingAdapter(BaseActivity act, List<MeetingEntity> meetings) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(meetings, "meetings");
        this.mCtx = act;
        this.items = meetings;
        this.listener = (OnItemClickListener) act;
        this.dateParser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(e), which keeps the
        // date variable definitely assigned.
        throw (T) thrown;
    }

    /**
     * Looks up the row views once and sets up the nested media list and the row click handler.
     */
    public final class MeetingViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView staffText;
        public final TextView notesText;
        public final TextView yearText;
        public final TextView monthText;
        public final TextView dateText;
        public final TextView timeText;
        public final RecyclerView mediaList;
        public final ImageView attendanceCheck;

        public MeetingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_staff_meeting_tv_title);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.item_staff_meeting_tv_title");
            this.titleText = customTextView;
            customTextView = (CustomTextView) view.findViewById(ViewIds.item_staff_meeting_tv_staff);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.item_staff_meeting_tv_staff");
            this.staffText = customTextView;
            customTextView = (CustomTextView) view.findViewById(ViewIds.item_staff_meeting_tv_des);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.item_staff_meeting_tv_des");
            this.notesText = customTextView;
            customTextView = (CustomTextView) view.findViewById(ViewIds.items_staff_diary_tv_year);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.items_staff_diary_tv_year");
            this.yearText = customTextView;
            customTextView = (CustomTextView) view.findViewById(ViewIds.items_staff_diary_tv_month);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.items_staff_diary_tv_month");
            this.monthText = customTextView;
            customTextView = (CustomTextView) view.findViewById(ViewIds.items_staff_diary_tv_date);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.items_staff_diary_tv_date");
            this.dateText = customTextView;
            customTextView = (CustomTextView) view.findViewById(ViewIds.items_staff_diary_tv_time);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.items_staff_diary_tv_time");
            this.timeText = customTextView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.item_staff_meeting_rv_media);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "view.item_staff_meeting_rv_media");
            this.mediaList = recyclerView;
            ImageView imageView = (ImageView) view.findViewById(ViewIds.items_staff_meeting_imv_check);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.items_staff_meeting_imv_check");
            this.attendanceCheck = imageView;
            // Time is shown for every row; onBindViewHolder only sets its text and never hides it.
            this.timeText.setVisibility(View.VISIBLE);
            // The nested list gets its layout manager once per holder, before onBindViewHolder
            // sets any adapter on it.
            AppUtils.createLinearLayoutManager(MeetingAdapter.this.mCtx, this.mediaList, false, true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    MeetingAdapter adapter = MeetingAdapter.this;
                    // Clicks on a row with no position, such as one being removed, are ignored;
                    // the listener receives a null view.
                    if (MeetingViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    adapter.listener.onItemClick(adapter.items.get(MeetingViewHolder.this.getAdapterPosition()), null,
                            MeetingViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
