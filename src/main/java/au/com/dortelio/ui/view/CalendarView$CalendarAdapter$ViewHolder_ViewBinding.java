/*
 * Binds the three views of a calendar cell holder by id. ButterKnife.bind called on a
 * CalendarAdapter.ViewHolder resolves to this class.
 */
package au.com.dortelio.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CalendarView$CalendarAdapter$ViewHolder_ViewBinding
    implements Unbinder {
    public CalendarView$CalendarAdapter$ViewHolder_ViewBinding(CalendarView.CalendarAdapter.ViewHolder target,
                                                               View source) {
        // findRequiredViewAsType throws when a view is missing or has another type, and the quoted
        // field name appears in that message.
        target.txtDate = Utils
            .findRequiredViewAsType(source, R.id.item_calendar_txt_date, "field 'txtDate'",
               TextView.class);
        target.imvEvent = Utils
            .findRequiredViewAsType(source, R.id.item_calendar_imv_event, "field 'imvEvent'",
               ImageView.class);
        target.imvToday = Utils
            .findRequiredViewAsType(source, R.id.item_calendar_imv_today, "field 'imvToday'",
               ImageView.class);
    }

    /**
     * Leaves the holder's fields set.
     */
    @Override
    public void unbind() {
    }
}
