/*
 * Binds the calendar fragment's filter button so that a debounced tap asks for confirmation before
 * adding events to the calendar, with the confirm action handled by a CalendarPermissionListener
 * built around the fragment.
 */
package au.com.dortelio.ui.calendar;

import android.view.View;

import app.calendar.CalendarPermissionListener;
import app.util.AppUtils;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CalendarFragment_ViewBinding extends BaseFragment_ViewBinding {
  public View filterView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    super(target, source);
    filterView = Utils.findRequiredView(source, R.id.toolbar_btn_filter, "method 'addEventsToCalendar'");
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The strings are fetched from the fragment at click time, so the fragment must still be
        // attached to its activity when the button is tapped.
        AppUtils.showConfirmDialog(target.context, target.getString(R.string.calendar),
            target.getString(R.string.add_events_to_calendar), target.getString(R.string.ok),
            target.getString(R.string.cancel), new CalendarPermissionListener(target), null, true);
      }
    });
  }
}
