/*
 * Feeds a RecyclerView from a list of ReportEntity rows. Each row inflates item_child_detail, and
 * the holder looks up its three text views once. Binding reads the entry at the row's position
 * from the base adapter's items, formats its timestamp with the pattern "hh:mm a", and shows the
 * change author and change type as returned.
 */
package app.sytalio.report2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.ids.ViewIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists one child's sytalio changes, showing the time, who made the change and the change type.
 */
public final class ChildDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Holds the row's views so binding does not search the layout again.
     */
    public final class ChildDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView staffView;
        public TextView actionView;

        public ChildDetailViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // A missing id yields null from findViewById and fails the following check; a view of
            // another type throws ClassCastException.
            TextView tmpTime = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_time);
            Intrinsics.checkNotNullExpressionValue(tmpTime, "itemView.item_child_detail_time");
            timeView = tmpTime;
            TextView tmpStaff = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_staff);
            Intrinsics.checkNotNullExpressionValue(tmpStaff, "itemView.item_child_detail_staff");
            staffView = tmpStaff;
            TextView tmpAction = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_action);
            Intrinsics.checkNotNullExpressionValue(tmpAction, "itemView.item_child_detail_action");
            actionView = tmpAction;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_detail, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflater, "view");
        return new ChildDetailViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        ChildDetailViewHolder detailHolder = (ChildDetailViewHolder) holder;
        Intrinsics.checkNotNullParameter(detailHolder, "holder");
        // items must hold ReportEntity objects; a null entry fails the following check.
        ReportEntity sytalio = (ReportEntity) items.get(i);
        Intrinsics.checkNotNullExpressionValue(sytalio, "sytalio");
        detailHolder.timeView.setText(sytalio.getTimestamp().getDateString("hh:mm a"));
        detailHolder.staffView.setText(sytalio.getChangeBy());
        detailHolder.actionView.setText(sytalio.getChangeType());
    }

    /**
     * The caller's list is stored without copying, so the adapter sees later changes to it.
     */
    public ChildDetailAdapter(List<? extends ReportEntity> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }
}
