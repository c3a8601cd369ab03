/*
 * Renders the bottle report as one flat list that mixes child header rows with bottle rows, in the
 * order ReportGroupCallback builds. getItemViewType marks headers as type 1, which
 * onCreateViewHolder inflates with a header layout; all other rows get the bottle detail layout.
 * Both kinds share BottleViewHolder. Header rows show the child's name and avatar. Bottle rows
 * show staff, an amount in fl oz, a time, an optional note, and padding that depends on the note.
 * A bottle row's delete button reports clicks to the context, which must implement
 * OnItemClickListener.
 */
package e.a.a.a.report2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;

import app.util.AppUtils;

import app.base.list.BaseRecyclerAdapter;

import app.common.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class BottleListAdapter extends BaseRecyclerAdapter {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;

    /**
     * Pixel size of R.dimen.child_detail_spacing, read once. It is each bottle row's top padding
     * and, when there is no note, its bottom padding too.
     */
    public int spacing;

    public BottleListAdapter(final Context mCtx, final List<? extends ReportEntity> items) {
        super();
        Intrinsics.checkNotNullParameter(mCtx, "ctx");
        Intrinsics.checkNotNullParameter(items, "details");
        this.mCtx = mCtx;
        super.items = items;
        final LayoutInflater from = LayoutInflater.from(mCtx);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(ctx)");
        this.inflater = from;
        // The context itself must implement OnItemClickListener; any other context throws
        // ClassCastException here.
        this.listener = (OnItemClickListener)mCtx;
        final Context context = this.mCtx;
        Intrinsics.checkNotNullExpressionValue(context, "mCtx");
        this.spacing = context.getResources().getDimensionPixelOffset(R.dimen.child_detail_spacing);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view;
        String message;
        if (viewType == 1) {
            view = this.inflater.inflate(R.layout.item_sytalio_header, viewGroup, false);
            // These strings only label the null check below.
            message = "mInflater.inflate(R.layo\u2026py_header, parent, false)";
        }
        else {
            view = this.inflater.inflate(R.layout.item_bottles_detail, viewGroup, false);
            message = "mInflater.inflate(R.layo\u2026es_detail, parent, false)";
        }
        Intrinsics.checkNotNullExpressionValue(view, message);
        return new BottleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BottleViewHolder bottleViewHolder = (BottleViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(bottleViewHolder, "holder");
        // Every item must be a non-null ReportEntity; a null entry fails this check.
        final Object value = this.items.get(position);
        Intrinsics.checkNotNull(value);
        final ReportEntity reportEntity = (ReportEntity)value;
        boolean noNote = false;
        if (reportEntity.isHeader()) {
            final TextView nameView = bottleViewHolder.nameView;
            Intrinsics.checkNotNull(nameView);
            nameView.setText(reportEntity.getChild());
            // The avatar is looked up by the child id under "children".
            AppUtils.loadAvatar(this.mCtx, bottleViewHolder.avatarView, reportEntity.getChildId(), "children", false);
        }
        else {
            final TextView staffView = bottleViewHolder.staffView;
            Intrinsics.checkNotNull(staffView);
            staffView.setText(reportEntity.getStaff());
            final TextView actionView = bottleViewHolder.actionView;
            Intrinsics.checkNotNull(actionView);
            final Locale us = Locale.US;
            final String message = "java.lang.String.format(locale, format, *args)";
            // The US locale fixes "." as the decimal mark, and %.1f rounds half up to one place,
            // so 3.75 shows "3.8 fl oz" and 4.0 shows "4.0 fl oz".
            final String amountText = String.format(us, "%.1f fl oz", Arrays.copyOf(new Object[] { reportEntity.getAmount() }, 1));
            Intrinsics.checkNotNullExpressionValue(amountText, message);
            actionView.setText(amountText);
            final TextView timeView = bottleViewHolder.timeView;
            Intrinsics.checkNotNull(timeView);
            final BaseEntity.DateEntity bottleTimeDate = reportEntity.getBottleTimeDate();
            String dateString;
            if (bottleTimeDate != null) {
                // Twelve-hour time with an AM/PM marker. A missing bottle time passes null, which
                // leaves the TextView empty.
                dateString = bottleTimeDate.getDateString("hh:mm a");
            }
            else {
                dateString = null;
            }
            timeView.setText(dateString);
            final String note = reportEntity.getNote();
            // When the note is null or empty, the note view is hidden.
            if (note == null || note.length() == 0) {
                noNote = true;
            }
            // Both branches set visibility because holders are recycled; a note-less row would
            // otherwise keep a note shown by an earlier bind.
            if (!noNote) {
                final TextView noteView = bottleViewHolder.noteView;
                Intrinsics.checkNotNull(noteView);
                noteView.setText(reportEntity.getNote());
                noteView.setVisibility(View.VISIBLE);
            }
            else {
                final TextView noteView = bottleViewHolder.noteView;
                Intrinsics.checkNotNull(noteView);
                noteView.setVisibility(View.GONE);
            }
            // Without a note the rows get bottom padding as well
            final String note2 = reportEntity.getNote();
            int bottomPadding;
            // With spacing of 16 px, a row with a note gets padding 16 top and 0 bottom; a row
            // without one gets 16 and 16.
            if (note2 == null || note2.length() == 0) {
                bottomPadding = this.spacing;
            }
            else {
                bottomPadding = 0;
            }
            if (timeView != null) {
                timeView.setPadding(0, this.spacing, 0, bottomPadding);
            }
            if (actionView != null) {
                actionView.setPadding(0, this.spacing, 0, bottomPadding);
            }
            if (staffView != null) {
                staffView.setPadding(0, this.spacing, 0, bottomPadding);
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Must agree with onCreateViewHolder, which inflates the header layout only for type 1.
        final Object value = this.items.get(position);
        Intrinsics.checkNotNull(value);
        int viewType;
        if (((ReportEntity)value).isHeader()) {
            viewType = 1;
        }
        else {
            viewType = 0;
        }
        return viewType;
    }

    /**
     * One holder type serves both layouts. findViewById returns null for ids the inflated layout
     * lacks, so a holder only fills the fields of its own row kind, and binding asserts just
     * those.
     */
    public final class BottleViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView avatarView;

        public TextView actionView;
        public TextView noteView;

        public TextView nameView;

        public TextView staffView;

        public TextView timeView;

        public BottleViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Casting a null lookup result does not throw, so missing views simply leave their
            // fields null.
            this.avatarView = (CircularImageView)view.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            final TextView nameView = (CustomClickTextView)view.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.nameView = nameView;
            final TextView actionView = (CustomTextView)view.findViewById(ViewIds.item_child_detail_action);

            this.actionView = actionView;
            final TextView staffView = (CustomTextView)view.findViewById(ViewIds.item_child_detail_staff);

            this.staffView = staffView;
            final TextView timeView = (CustomTextView)view.findViewById(ViewIds.item_child_detail_time);

            this.timeView = timeView;
            final TextView noteView = (CustomTextView)view.findViewById(ViewIds.child_detail_tv_bottle_note);
            this.noteView = noteView;
            // Only the bottle rows have a delete button
            final TextView deleteButton = (CustomClickTextView)view.findViewById(ViewIds.item_bottle_detail_btn_delete);

            if (deleteButton != null) {
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View clicked) {
                        final BottleListAdapter adapter = BottleListAdapter.this;
                        // A holder whose item was just removed, or not yet laid out, reports
                        // NO_POSITION, and items.get(-1) would throw.
                        if (BottleViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // The position is read at click time, so a recycled holder reports the
                        // item it now shows.
                        adapter.listener.onItemClick(adapter.items.get(BottleViewHolder.this.getAdapterPosition()), clicked, BottleViewHolder.this.getAdapterPosition());
                    }
                });
            }
        }
    }
}
