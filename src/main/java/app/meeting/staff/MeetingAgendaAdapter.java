/*
 * RecyclerView adapter that lists agenda entries, each row showing agenda text, staff name and
 * date added. onCreateViewHolder inflates item_meeting_agenda and wraps it in AgendaViewHolder,
 * which looks up its three text views once per row. onBindViewHolder then fills them from the
 * MeetingEntity at that position. The list given to the constructor is stored in the inherited
 * items field as is.
 */
package app.meeting.staff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MeetingEntity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.ids.ViewIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingAgendaAdapter extends BaseRecyclerAdapter {

    public MeetingAgendaAdapter(List<MeetingEntity> agendas) {
        Intrinsics.checkNotNullParameter(agendas, "agendas");
        this.items = agendas;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        AgendaViewHolder viewHolder = (AgendaViewHolder) holder;
        // The cast relies on items holding only MeetingEntity objects, as the constructor's
        // parameter type ensures at creation.
        MeetingEntity agendaItem = (MeetingEntity) this.items.get(position);

        viewHolder.agenda
                .setText(agendaItem.getAgenda());
        viewHolder.staff
                .setText(agendaItem.getStaff());
        // The date view is written only when a date exists, formatted as abbreviated month,
        // two-digit day and four-digit year.
        if (agendaItem.getDateAdded() != null) {
            viewHolder.date
                    .setText(agendaItem.getDateAdded()
                            .getDateString("MMM dd, yyyy"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing the parent gives the row correct layout params, while attachToRoot false lets
        // RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_agenda, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AgendaViewHolder(view);
    }

    public final class AgendaViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView agenda;
        public final TextView staff;

        /**
         * Ids map as title to staff, time to date, and description to agenda.
         */
        public AgendaViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The views are cast to CustomTextView but kept as plain TextView, since only setText
            // is used.
            CustomTextView staffText = (CustomTextView) view.findViewById(ViewIds.item_staff_agenda_tv_title);
            Intrinsics.checkNotNullExpressionValue(staffText, "view.item_staff_agenda_tv_title");
            this.staff = staffText;
            CustomTextView dateText = (CustomTextView) view.findViewById(ViewIds.item_staff_agenda_tv_time);
            Intrinsics.checkNotNullExpressionValue(dateText, "view.item_staff_agenda_tv_time");
            this.date = dateText;
            CustomTextView agendaText = (CustomTextView) view.findViewById(ViewIds.item_staff_agenda_tv_des);
            Intrinsics.checkNotNullExpressionValue(agendaText, "view.item_staff_agenda_tv_des");
            this.agenda = agendaText;
        }
    }
}
