/*
 * Shows a report list in which header rows carry a child's name and avatar. Other rows show who
 * made a change, the change type and its time. View type 1 marks headers and 0 marks details,
 * which selects between two layouts. One holder class serves both by looking up every view id and
 * keeping whichever exist. Delete clicks go to the hosting context.
 */
package app.sytalio.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import java.util.List;

public final class SytalioReportAdapter extends BaseRecyclerAdapter {
    public LayoutInflater inflater;

    public SytalioReportAdapter(Context context, List<? extends ReportEntity> data) {
        this.context = context;
        this.items = data;
        this.inflater = LayoutInflater.from(context);
        // The context must implement OnItemClickListener; any other context throws
        // ClassCastException here.
        this.listener = (OnItemClickListener) context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The value 1 matches what getItemViewType returns for header rows; every other value gets
        // the detail layout.
        if (viewType ==1){
        view=inflater.inflate(R.layout.item_sytalio_header,parent,false);
        }
        else {
            view= inflater.inflate(R.layout.item_sytalio_detail,parent,false);
        }

        return new ReportViewHolder(view);

    }
    @Override
    public int getItemViewType(int position) {
        ReportEntity reportEntity = (ReportEntity) items.get(position);
        // Example: rows [header, report, report] give the types 1, 0, 0.
        return reportEntity.isHeader()?1:0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        ReportEntity reportEntity = (ReportEntity) items.get(position);
        if (reportEntity.isHeader()){
            // The null checks cover views that are absent from the inflated layout, because the
            // holder looks up ids from both layouts.
            if (viewHolder.nameView!= null){
                viewHolder.nameView.setText(reportEntity.getChild());

            }
            // The avatar is fetched by child id under the children category. Unlike the text
            // views, avatarView is passed without a null check.
            AppUtils.loadAvatar(
                    context,
                    viewHolder.avatarView,
                    reportEntity.getChildId(),
                    "children",
                    false
            );
        }
        else {
            if (viewHolder.staffView!= null){
                viewHolder.staffView.setText(reportEntity.getChangeBy());

            }
            if (viewHolder.actionView!= null){
                viewHolder.actionView.setText(reportEntity.getChangeType());

            }
            if (viewHolder.timeView!= null){
                // The timestamp is formatted on a 12-hour clock with AM/PM, e.g. 02:30 PM. A
                // report without a timestamp throws here.
                viewHolder.timeView.setText(reportEntity.getTimestamp().getDateString("hh:mm a"));
            }
        }
    }

    /**
     * Every field is either filled or null, depending on whether the inflated layout contains that
     * id.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView staffView;
        public TextView actionView;
        public TextView timeView;
        public ImageView avatarView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            // A missing id yields null, which casts without error. An id that resolves to a
            // different view class makes the cast throw.
            this.timeView =
                    (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_time);
            this.actionView =
                    (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_action);
            this.staffView =
                    (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_staff);
            this.nameView =
                    (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.avatarView =
                    (CircularImageView) itemView.findViewById(ViewIds.item_sytalio_detail_imv_avatar);


            TextView btnItemDelete =
                    (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_btn_delete);
            // Only layouts that contain the delete button get a handler. It passes the item at
            // getAdapterPosition(), the clicked view and getAdapterPosition() to the listener.
            if (btnItemDelete != null) {
                btnItemDelete.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    // NO_POSITION appears while the item is being removed or the adapter has
                    // pending updates. Clicks at that moment are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position), v, position);
                    }
                });
            }
        }
    }
}
