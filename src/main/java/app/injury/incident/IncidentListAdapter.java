/*
 * Binds injury report entities into incident list rows and forwards row clicks to the creating
 * context. Each row shows the child, signed state, staff name and date added. When anyone has
 * viewed the report, it also shows a view count and the last viewer. The constructor fills the
 * inherited context, items and listener fields. onCreateViewHolder inflates a row and builds a
 * holder with its click handler, and onBindViewHolder fills that holder from the item at the
 * position.
 */
package app.injury.incident;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;

import java.util.Collection;
import java.util.List;

public final class IncidentListAdapter extends BaseRecyclerAdapter {

    public IncidentListAdapter(Context ctx, List<? extends InjuryEntity> incidents) {
        super();
        context = ctx;
        items = incidents;
        // ctx must implement OnItemClickListener, or this cast throws ClassCastException when the
        // adapter is built.
        listener = (OnItemClickListener) ctx;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IncidentViewHolder holder = (IncidentViewHolder) viewHolder;

        // items holds the incidents given to the constructor, so each element is cast back to
        // InjuryEntity.
        InjuryEntity incidentReport = (InjuryEntity) items.get(position);
        holder.nameText.setText(incidentReport.getChild());

        // Only a null parent signature reads as unsigned, and any non-null value reads as signed.
        holder.statusText.setText(
                incidentReport.getParentSignature() == null
                        ? context.getString(R.string.unsigned)
                        : context.getString(R.string.signed));

        holder.staffText.setText(incidentReport.getStaffName());
        // Without a date added, timeText is not set here and keeps the text it already has.
        if (incidentReport.getDateAdded() != null) {
            holder.timeText.setText(incidentReport.getDateAdded().getDateString("dd MMM, yyyy"));
        }

        Collection<?> viewed = incidentReport.getViewed();
        // A null or an empty viewed list both hide the whole viewed section.
        if (viewed == null || viewed.isEmpty()) {
            holder.viewedLayout.setVisibility(View.GONE);
        } else {
            holder.viewedLayout.setVisibility(View.VISIBLE);
            // The count is the list size, so three viewers show 3, and the entry at index 2
            // supplies the last view line.
            holder.viewedText.setText(String.valueOf(incidentReport.getViewed().size()));
            UserEntity last = (UserEntity) incidentReport.getViewed().get(incidentReport.getViewed().size() - 1);

            // The user name and formatted time are joined with only the pattern's leading space
            // between them, then placed into the last_view_holder format string.
            holder.lastViewText.setText(String.format(
                    context.getString(R.string.last_view_holder),
                    last.getUser() + last.getDatetime().getDateString(" dd MMM, yyy hh:mm a")));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter keeps the context of the parent it inflates into
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_incident_list, parent, false);
        return new IncidentViewHolder(view);
    }

    public final class IncidentViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView statusText;
        public final TextView staffText;
        public final TextView timeText;
        public final TextView viewedText;
        public final LinearLayout viewedLayout;
        public final TextView lastViewText;

        /**
         * Each row view is looked up once per holder, so every later bind reuses the same
         * references.
         */
        public IncidentViewHolder(View view) {
            super(view);
            nameText = (CustomClickTextView) view.findViewById(ViewIds.item_incident_list_tv_name);
            statusText = (CustomTextView) view.findViewById(ViewIds.item_incident_list_tv_status);
            staffText = (CustomClickTextView) view.findViewById(ViewIds.item_incident_list_tv_staff);
            timeText = (CustomClickTextView) view.findViewById(ViewIds.item_incident_list_tv_time);
            viewedText = (CustomTextView) view.findViewById(ViewIds.item_incident_list_tv_viewed);
            viewedLayout = (LinearLayout) view.findViewById(ViewIds.item_incident_list_ll_viewed);
            lastViewText = (CustomTextView) view.findViewById(ViewIds.item_incident_list_tv_last_view);
            // getAdapterPosition() is read inside onClick on every click, not once when the holder is built.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // NO_POSITION (-1) is returned once the holder is no longer bound, for example
                    // after its item was removed. Indexing items with it would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The listener receives the clicked item, the clicked view and the current
                    // adapter position.
                    listener.onItemClick(items.get(getAdapterPosition()), clicked, getAdapterPosition());
                }
            });
        }
    }
}
