/*
 * Binds a list of hazard log entries into RecyclerView rows that show the issue, staff, due date,
 * status and a coloured priority badge. The constructor stores the list and casts the context to
 * the click listener, so the hosting context must implement OnItemClickListener.
 * onCreateViewHolder inflates the row, and each holder looks up its five text views once and
 * installs a row click handler. onBindViewHolder then fills those views from the entry at the
 * bound position and maps priority 1 to 5 to a label and a colour.
 */
package e.a.a.a.hazard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;

import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;
import androidx.core.content.ContextCompat;

public final class HazardAdapter extends BaseRecyclerAdapter {

    /**
     * Caches the row's five text views so that binding does not search the layout again. The click
     * handler reads the live adapter position when the tap happens, not a position captured at
     * bind time.
     */
    public final class HazardViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView issueText;
        public final TextView priorityText;
        public final TextView staffText;
        public final TextView statusText;

        public HazardViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup is cast to CustomClickTextView and checked non-null. A row layout that
            // lacks one of these ids therefore fails when the holder is created, with the id named
            // in the message.
            CustomClickTextView issueView = (CustomClickTextView) view.findViewById(ViewIds.item_hazard_log_tv_issue);
            Intrinsics.checkNotNullExpressionValue(issueView, "view.item_hazard_log_tv_issue");
            this.issueText = issueView;
            CustomClickTextView staffView = (CustomClickTextView) view.findViewById(ViewIds.item_hazard_log_tv_staff);
            Intrinsics.checkNotNullExpressionValue(staffView, "view.item_hazard_log_tv_staff");
            this.staffText = staffView;
            CustomClickTextView dateView = (CustomClickTextView) view.findViewById(ViewIds.item_hazard_log_tv_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "view.item_hazard_log_tv_date");
            this.dateText = dateView;
            CustomClickTextView priorityView = (CustomClickTextView) view.findViewById(ViewIds.item_hazard_log_tv_priority);
            Intrinsics.checkNotNullExpressionValue(priorityView, "view.item_hazard_log_tv_priority");
            this.priorityText = priorityView;
            CustomClickTextView statusView = (CustomClickTextView) view.findViewById(ViewIds.item_hazard_log_tv_status);
            Intrinsics.checkNotNullExpressionValue(statusView, "view.item_hazard_log_tv_status");
            this.statusText = statusView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    BaseRecyclerAdapter adapter = HazardAdapter.this;
                    // RecyclerView reports NO_POSITION (-1) while a row is being removed or before
                    // layout. The tap is ignored then, because items.get(-1) would throw.
                    if (HazardViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Passes the clicked entry, the row view and its position to the listener,
                    // which for this adapter is the hosting context.
                    adapter.listener.onItemClick(adapter.items.get(HazardViewHolder.this.getAdapterPosition()), view, HazardViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    public HazardAdapter(Context ctx, List<HazardEntity> logs) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(logs, "logs");
        this.context = ctx;
        // The list is stored by reference, so the adapter reads whatever the caller's list holds
        // at bind time.
        this.items = logs;
        // A context that does not implement OnItemClickListener throws ClassCastException here,
        // before any row exists.
        this.listener = (OnItemClickListener) ctx;
    }

    @Override // app.base.list.BaseRecyclerAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HazardViewHolder hazardViewHolder = (HazardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(hazardViewHolder, "holder");
        // i is the position RecyclerView is binding, within 0 to items.size() - 1.
        HazardEntity hazardEntity = (HazardEntity) this.items.get(i);
        hazardViewHolder.issueText.setText(hazardEntity.getIssue());
        hazardViewHolder.staffText.setText(hazardEntity.getStaff());
        TextView dateView = hazardViewHolder.dateText;
        String dueDateLabel = this.context.getString(R.string.hazard_due_date);
        // Builds "label: date" from the localised label and the raw due date string; for example,
        // label L and due date D give "L: D". The Arrays.copyOf call copies the two arguments
        // unchanged.
        String dueDateText = String.format("%s: %s", Arrays.copyOf(new Object[]{dueDateLabel, hazardEntity.getDueDate()}, 2));
        Intrinsics.checkNotNullExpressionValue(dueDateText, "java.lang.String.format(format, *args)");
        dateView.setText(dueDateText);
        hazardViewHolder.statusText.setText(hazardEntity.getStatus());
        // These defaults stay in effect when the priority is outside 1 to 5: an empty label on the
        // primary colour.
        int colorRes = R.color.colorPrimary;
        String priorityLabel = "";
        // For example, priority 4 selects the high string and the high colour, while 0 or 6 match
        // no case and keep the defaults.
        switch (hazardEntity.getPriority()) {
            case 1:
                priorityLabel = this.context.getString(R.string.very_low);
                Intrinsics.checkNotNullExpressionValue(priorityLabel, "mCtx.getString(R.string.very_low)");
                colorRes = R.color.very_low;
                break;
            case 2:
                priorityLabel = this.context.getString(R.string.low);
                Intrinsics.checkNotNullExpressionValue(priorityLabel, "mCtx.getString(R.string.low)");
                colorRes = R.color.low;
                break;
            case 3:
                priorityLabel = this.context.getString(R.string.medium);
                Intrinsics.checkNotNullExpressionValue(priorityLabel, "mCtx.getString(R.string.medium)");
                colorRes = R.color.medium;
                break;
            case 4:
                priorityLabel = this.context.getString(R.string.high);
                Intrinsics.checkNotNullExpressionValue(priorityLabel, "mCtx.getString(R.string.high)");
                colorRes = R.color.high;
                break;
            case 5:
                priorityLabel = this.context.getString(R.string.very_high);
                Intrinsics.checkNotNullExpressionValue(priorityLabel, "mCtx.getString(R.string.very_high)");
                colorRes = R.color.very_high;
                break;
        }
        // The due date line is hidden when there is no due date
        hazardViewHolder.dateText.setVisibility(hazardEntity.getDueDate().length() == 0 ? View.GONE : View.VISIBLE);
        // The label and colour are set on every bind, so a recycled row never keeps the previous
        // entry's badge, even when the defaults apply.
        hazardViewHolder.priorityText.setText(priorityLabel);
        // colorRes is a resource id, and ContextCompat resolves it to a colour value before it is
        // applied as the background.
        hazardViewHolder.priorityText.setBackgroundColor(ContextCompat.getColor(this.context, colorRes));
    }

    @Override // app.base.list.BaseRecyclerAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same item_hazard_log row and holder, since i is ignored.
        View view = JsonUtils.inflate(viewGroup, "parent", R.layout.item_hazard_log, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new HazardViewHolder(view);
    }
}
