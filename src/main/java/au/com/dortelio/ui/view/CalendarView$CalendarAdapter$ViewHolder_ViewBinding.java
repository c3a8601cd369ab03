package au.com.dortelio.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import s.b.c;

/**
 * ButterKnife finds this class by its _ViewBinding name when ViewHolder calls ButterKnife.bind.
 * The three ids belong to item_calendar.
 */
public class CalendarView$CalendarAdapter$ViewHolder_ViewBinding
    implements Unbinder {
    public CalendarView$CalendarAdapter$ViewHolder_ViewBinding(CalendarView.CalendarAdapter.ViewHolder target,
                                                               View source) {
        target.txtDate = c
            .d(source, R.id.item_calendar_txt_date, "field 'txtDate'",
               TextView.class);
        target.imvEvent = c
            .d(source, R.id.item_calendar_imv_event, "field 'imvEvent'",
               ImageView.class);
        target.imvToday = c
            .d(source, R.id.item_calendar_imv_today, "field 'imvToday'",
               ImageView.class);
    }
}
