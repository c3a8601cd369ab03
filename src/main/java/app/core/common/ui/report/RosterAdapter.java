/*
 * RecyclerView adapter that draws a flat list of report entities as three row kinds: room rows,
 * per-child header rows and report detail rows. getItemViewType classifies each item,
 * onCreateViewHolder inflates the matching layout, and one holder class looks up every possible
 * child view, so fields a layout lacks stay null. The hosting context must implement
 * OnItemClickListener, since it receives delete-button clicks with the item and its position.
 */
package app.core.common.ui.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RosterAdapter extends BaseRecyclerAdapter {
    /**
     * Built once from the context in the constructor and reused for every row inflation.
     */
    public final LayoutInflater inflater;

    /**
     * Single holder type for all three layouts; a field is null when the inflated layout has no
     * view with that id, which onBindViewHolder checks before use where it matters.
     */
    public final class RosterHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView timeView;
        public TextView actionView;
        public TextView staffView;
        public TextView headerView;
        public TextView nameView;

        public RosterHolder(View itemView) {
            super(itemView);
            this.avatar = (CircularImageView) itemView.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            this.nameView = (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.actionView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_action);
            this.timeView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_time);
            this.staffView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_staff);
            this.headerView = (CustomTextView) itemView.findViewById(ViewIds.item_sytalio_tv_header);
            // Only layouts that contain a delete button get the click handler; the rest skip it
            // through the null check.
            TextView btn = (CustomClickTextView) itemView.findViewById(ViewIds.item_sunscreen_btn_delete);
            if (btn != null) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        RosterAdapter rosterAdapter = RosterAdapter.this;
                        // The position is read at click time rather than bind time, so a row that
                        // moved after binding still reports its current item; NO_POSITION means
                        // the holder is no longer tied to an adapter position, and the click is
                        // dropped.
                        int position = RosterHolder.this.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        rosterAdapter.listener.onItemClick(rosterAdapter.items.get(position), view, position);
                    }
                });
            }
        }
    }

    public RosterAdapter(Context context, List<? extends ReportEntity> baseObjList) {
        this.context = context;
        this.items = baseObjList;
        this.inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException at construction if the context does not implement
        // OnItemClickListener.
        this.listener = (OnItemClickListener) context;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        // A null item makes checkNotNull throw instead of falling through to some view type.
        Intrinsics.checkNotNull(item);
        ReportEntity report = (ReportEntity) item;
        // The room flag is tested before the header flag, so an item with both set is drawn as a
        // room row: 2 for rooms, 1 for headers, 0 for detail rows.
        if (report.isRoomObject()) {
            return 2;
        }
        return report.isHeader() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 or 2, including 0, falls through to the detail layout.
        if (viewType != 1) {
            if (viewType != 2) {
                return new RosterHolder(this.inflater.inflate(R.layout.item_sunscreen_detail, parent, false));
            }
            return new RosterHolder(this.inflater.inflate(R.layout.item_sytalio_room, parent, false));
        }
        return new RosterHolder(this.inflater.inflate(R.layout.item_sytalio_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RosterHolder nHolder = (RosterHolder) holder;
        Object item = this.items.get(position);
        Intrinsics.checkNotNull(item);
        ReportEntity report = (ReportEntity) item;
        // The branches mirror getItemViewType, so each one sees the holder inflated for its type;
        // room rows write into headerView, which must exist in the room layout or checkNotNull
        // throws.
        if (report.isRoomObject()) {
            TextView textView = nHolder.headerView;
            Intrinsics.checkNotNull(textView);
            textView.setText(report.getRoomName());
        } else if (!report.isHeader()) {
            if (nHolder.staffView != null) {
                nHolder.staffView.setText(report.getStaff());
            }
            if (nHolder.actionView != null) {
                // The action view is hidden on every detail row; only staff and applied time are
                // shown.
                nHolder.actionView.setVisibility(View.GONE);
            }
            if (nHolder.timeView != null) {
                // Formats with a 12-hour clock and AM/PM marker, so 14:05 is shown as 02:05 PM.
                nHolder.timeView.setText(report.getAppliedTime().getDateString("hh:mm a"));
            }
        } else {
            // Header rows show the child's name and load that child's avatar by child id; nameView
            // must exist in the header layout or checkNotNull throws.
            TextView nameView = nHolder.nameView;
            Intrinsics.checkNotNull(nameView);
            nameView.setText(report.getChild());
            AppUtils.loadAvatar(this.context, nHolder.avatar, report.getChildId(), "children", false);
        }
    }
}
