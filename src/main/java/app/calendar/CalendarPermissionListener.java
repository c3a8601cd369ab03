package app.calendar;

import android.Manifest;
import android.content.DialogInterface;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.calendar.CalendarFragment;
import au.com.dortelio.ui.view.CalendarView;

import app.ids.ViewIds;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Dialog button handler that exports the fragment's events once calendar write access is present.
 */
public final class CalendarPermissionListener implements DialogInterface.OnClickListener {

    public final CalendarFragment fragment;

    public CalendarPermissionListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] permissions = {Manifest.permission.WRITE_CALENDAR};
        // With the permission, events are exported for the month the calendar view currently
        // shows.
        if (AppUtils.hasPermissions(CalendarFragment.getHostActivity(fragment), Arrays.copyOf(permissions, 1))) {
            CalendarPresenter presenter = (CalendarPresenter) fragment.presenterHolder.presenter;
            BaseActivity activity = fragment.activity;
            List events = fragment.events;
            CalendarView calendarView = (CalendarView) fragment.findCachedView(ViewIds.calendar_calendar_view);
            presenter.exportEvents(activity, events, calendarView.getMonth());
            return;
        }
        // Without it, the same permission array and request code 1 are passed on and no export
        // runs in this click.
        r.j.e.a.n(fragment.activity, permissions, 1);
    }
}
