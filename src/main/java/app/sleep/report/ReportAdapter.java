/*
 * Shows a flat list of report entries in a RecyclerView as three kinds of row: room rows, child
 * header rows and sleep-check rows. getItemViewType picks the kind from each entry's flags,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the views that
 * layout contains. Delete clicks on a row go to the listener taken from the context.
 */
package app.sleep.report;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.Locale;

public final class ReportAdapter extends BaseRecyclerAdapter {

    public LayoutInflater mInflater;

    public ReportAdapter(Context ctx, List<? extends ReportEntity> mData) {
        context = ctx;
        items = mData;

        mInflater = LayoutInflater.from(ctx);
        // The context must implement OnItemClickListener, or this cast throws ClassCastException
        // when the adapter is built.
        listener = (OnItemClickListener) ctx;
    }

    /**
     * The room flag is checked first, so an entry flagged as both room and header gives 2; a
     * header gives 1 and any other entry 0.
     */
    @Override
    public int getItemViewType(int position) {
        ReportEntity c = (ReportEntity) items.get(position);
        assert c != null;
        if (c.isRoomObject()) return 2;
        return (c.isHeader()) ? 1 : 0;
    }

    /**
     * Type 0 and any unknown type fall to the sleep-check layout. All three layouts share
     * ReportViewHolder, so fields whose id a layout lacks stay null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = mInflater.inflate(R.layout.item_sytalio_header, parent, false);
                break;
            case 2:
                view = mInflater.inflate(R.layout.item_sytalio_room, parent, false);
                break;
            default:
                view = mInflater.inflate(R.layout.item_sleep_check_detail, parent, false);

        }


        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ReportViewHolder holder = (ReportViewHolder) viewHolder;
        ReportEntity r = (ReportEntity) items.get(position);
        assert r != null;
        // A room row sets only its header text; the assert checks headerView only when assertions
        // are enabled.
        if (r.isRoomObject()) {
            assert holder.headerView != null;
            holder.headerView.setText(r.getRoomName());
            return;
        }

        if (r.isHeader()) {
            // Làm cho items khác với Room Header
            if (holder.nameView != null) holder.nameView.setText(r.getChild());

            // A header row shows the child's name and loads the avatar by child id.
            AppUtils.loadAvatar(context, holder.avatarView, r.getChildId(), "children", false);
            return;
        }
        // A sleep-check row shows the staff name, the position text and the time as "hh:mm a", for
        // example "09:05 PM"; a null timestamp clears the time text.
        if (holder.staffView != null) holder.staffView.setText(r.getUserName());
        if (holder.actionView != null) holder.actionView.setText(r.getPosition());
        if (holder.timeView != null)
            holder.timeView.setText((null == r.getTimestamp())
                    ? null : r.getTimestamp().getDateString("hh:mm a"));
        // getPosition() must not be null here, or toLowerCase throws NullPointerException.
        // Lower-casing with Locale.US makes "Sleep" and "WOKE" match as well.
        String action = r.getPosition().toLowerCase(Locale.US);
        // Because rows are recycled, NORMAL is set explicitly for other actions, such as "check",
        // so a row that was bold earlier is reset.
        int type = (action.equals("sleep") || action.equals("woke") || action.equals("rest")) ?
                Typeface.BOLD : Typeface.NORMAL;

        // Set kiểu in cho các mục
        if (holder.staffView != null)
            holder.staffView.setTypeface(Typeface.create(holder.staffView.getTypeface(), type), type);
        if (holder.actionView != null)
            holder.actionView.setTypeface(Typeface.create(holder.actionView.getTypeface(), type), type);
        if (holder.timeView != null)
            holder.timeView.setTypeface(Typeface.create(holder.timeView.getTypeface(), type), type);
    }

    /**
     * An inner class rather than a static one, so the click handler can read the adapter's items
     * and listener.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView,
                timeView,
                actionView,
                headerView,

        staffView;

        public ReportViewHolder(View itemView) {
            super(itemView);

            // Each cast fails if a layout puts a different view class under that id; a null from
            // findViewById passes the cast.
            avatarView = (CircularImageView) itemView.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            nameView = (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_detail_tv_name);

            timeView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_time);
            actionView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_action);
            headerView = (CustomTextView) itemView.findViewById(ViewIds.item_sytalio_tv_header);
            staffView = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_staff);

            // Cho phép click nút xoá
            CustomClickTextView delBtn = (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_btn_delete);
            // Only layouts that contain the delete button get a listener; it passes the item at
            // getAdapterPosition() and the clicked view.
            if (null != delBtn) delBtn.setOnClickListener(v -> {
                // NO_POSITION comes back while the row is being removed or before layout has
                // settled, so the click is dropped in that case.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) listener.onItemClick(items.get(pos), v, pos);
            });
        }
    }
}
