/*
 * Connects the four CalendarView fields to views found by id in source. ButterKnife.bind on a
 * CalendarView resolves to this class.
 */
package au.com.dortelio.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CalendarView_ViewBinding implements Unbinder {
    /**
     * Held for the life of the binding, and unbind leaves it and the bound fields in place.
     */
    public CalendarView target;

    public CalendarView_ViewBinding(CalendarView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has another type, naming the
        // field from the quoted string, so the calendar layout must contain all four ids.
        target.recyclerView = Utils
            .findRequiredViewAsType(source, R.id.calendar_view_recycle_view, "field 'recyclerView'",
               RecyclerView.class);
        target.txtDate = Utils
            .findRequiredViewAsType(source, R.id.calendar_view_txt_date, "field 'txtDate'",
               TextView.class);
        target.btnNextMonth = Utils
            .findRequiredViewAsType(source, R.id.calendar_view_btn_next_month, "field 'btnNextMonth'",
               ImageView.class);
        target.btnPrevMonth = Utils
            .findRequiredViewAsType(source, R.id.calendar_view_btn_prev_month, "field 'btnPrevMonth'",
               ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
