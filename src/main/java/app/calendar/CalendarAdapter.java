/*
 * Displays calendar events in a RecyclerView, one row per entity, showing title, start time and
 * start date, and greying the row out when the centre is closed. The constructor fills the base
 * adapter's shared context, items and listener fields. onCreateViewHolder, onBindViewHolder and
 * the holder's click handler all read those fields. A tap on a row's container becomes a listener
 * call carrying the tapped entity.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CalendarAdapter extends BaseRecyclerAdapter {

    public CalendarAdapter(Context ctx, OnItemClickListener itemClick, List<? extends CalendarEntity> items) {
        super();
        context = ctx;
        this.items = items;
        listener = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts assume every holder comes from onCreateViewHolder and every item is a
        // CalendarEntity.
        EventHolder eventHolder = (EventHolder) holder;
        Object entity = items.get(position);
        CalendarEntity calendarEntity = (CalendarEntity) entity;
        eventHolder.titleView.setText(calendarEntity.getTitle());
        // The start date's millisecond value is formatted twice, once as a 24-hour time and once
        // as a date, both with US month names and the device's default time zone.
        long timeInMilli = calendarEntity.getStartDate().getDate();
        String timeString = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(timeInMilli));
        eventHolder.timeView.setText(timeString);
        String format = "MMM dd, yyyy";
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
        String dateString = df.format(new Date(timeInMilli));
        eventHolder.dateView.setText(dateString);
        // Closed-centre events are shown disabled rather than hidden.
        eventHolder.eventView.setEnabled(!calendarEntity.isCentreClosed());
    }

    public final class EventHolder extends RecyclerView.ViewHolder {

        public TextView timeView, dateView, titleView;
        public View eventView;

        public EventHolder(View itemView) {
            super(itemView);
            dateView = (CustomClickTextView) itemView.findViewById(ViewIds.item_event_tv_date);
            titleView = (CustomClickTextView) itemView.findViewById(ViewIds.item_event_tv_title);
            timeView = (CustomClickTextView) itemView.findViewById(ViewIds.item_event_time);
            eventView = itemView.findViewById(ViewIds.item_event_view);
            ((LinearLayout) itemView.findViewById(ViewIds.item_event_ll)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The position is read at click time, not bind time, so it follows moved rows.
                    // NO_POSITION appears when the row is being removed or not yet laid out, and
                    // passing it to items.get would throw.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(items.get(position), it, 0);
                }
            });
        }
    }
}
