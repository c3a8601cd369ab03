/*
 * Acts on a dialog button press by exporting the shown month's calendar events when write-calendar
 * permission is held, or asking for it otherwise. With permission, it takes the presenter from the
 * fragment's view-model helper and the event list and month from the on-screen calendar view, then
 * passes them to exportEvents.
 */
package app.calendar;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.calendar.CalendarFragment;
import au.com.dortelio.ui.view.CalendarView;

import app.ids.ViewIds;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public final class CalendarPermissionListener implements DialogInterface.OnClickListener {

    public final CalendarFragment fragment;

    public CalendarPermissionListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String[] permissions = {Manifest.permission.WRITE_CALENDAR};
        if (AppUtils.hasPermissions(fragment.getActivity(), Arrays.copyOf(permissions, 1))) {
            CalendarPresenter presenter = (CalendarPresenter) fragment.viewModelHelper.viewModel;
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            CalendarView calendarView = (CalendarView) fragment.requireView().findViewById(ViewIds.calendar_calendar_view);
            List events = calendarView.events;
            presenter.exportEvents(activity, events, calendarView.getMonth());
            return;
        }
        // Request code 1 identifies this request in the permission result. The export is not
        // retried here once permission is granted.
        ActivityCompat.requestPermissions(fragment.getActivity(), permissions, 1);
    }
}
