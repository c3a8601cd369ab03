/*
 * Handles a pick in the roster filter list by reading the chosen SettingEntity's room id and
 * branching three ways: the leave-staff entry opens the leave dialog, an empty id restores the
 * whole centre roster, and any other id filters the rosters in the background. Every branch closes
 * the filter popup held by RosterActivity. The background path runs RosterGroupTask on the io
 * scheduler and hands its result to FilterSuccessConsumer on the main thread, with
 * ErrorLogConsumer logging any failure.
 */
package app.roster.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import app.ids.ViewIds;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final RosterActivity activity;

    public FilterItemClickListener(final RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter;
        Object item;
        // A missing parent or adapter yields a null item, which only closes the popup and leaves
        // the current filter unchanged.
        if (parent != null && (adapter = parent.getAdapter()) != null) {
            item = adapter.getItem(position);
        } else {
            item = null;
        }
        final SettingEntity entity = (SettingEntity) item;
        if (entity == null) {
            // dismiss filter popup
            if (activity.mFilterPopup != null) {
                activity.mFilterPopup.dismiss();
            }
            return; // early return
        }
        final String filter = entity.getRoomId();
        // The leave-staff entry is recognised by comparing its room id with the localised string,
        // so no real room id may equal that text.
        if (Intrinsics.areEqual(filter, activity.getString(R.string.leave_staffs))) {
            RosterActivity.showLeaveDialog(activity);
            // dismiss filter popup
            if (activity.mFilterPopup != null) {
                activity.mFilterPopup.dismiss();
            }
            return; // early return
        }
        activity.onViewReady();
        // An empty room id selects the all-rooms entry; filter must be non-null here because
        // length() is called on it.
        if (filter.length() == 0) {
            RosterActivity.getTotalView(activity).setText(R.string.centre_roster);
            if (activity.mFilterPopup != null) {
                activity.mFilterPopup.dismiss();
            }
            // hide the total and show every roster page again
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    final TextView roster_tv_total = (CustomTextView) activity.getViewById(ViewIds.roster_tv_total);
                    roster_tv_total.setVisibility(View.GONE);
                    activity.showRosterPages(activity.mRosters);
                }
            }, 200L);
            return; // early return
        }

        if (activity.mFilterPopup != null) {
            activity.mFilterPopup.dismiss();
        }
        final TextView txtBarTitle = activity.txtBarTitle;
        txtBarTitle.setText(entity.getName());
        RosterPresenter presenter = (RosterPresenter) activity.presenterHolder.presenter;
        List rosters = activity.mRosters;
        List staff = activity.mStaff;
        // The rosters and staff lists are read from the activity before subscribing; the grouping
        // runs off the main thread and its result returns to the main thread for the view.
        io.reactivex.Single.fromCallable(new RosterGroupTask(presenter, rosters, filter, activity, staff)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FilterSuccessConsumer<>(presenter, filter, activity), ErrorLogConsumer.INSTANCE);
    }
}
