/*
 * Shows one week of attendance for a centre, with a room filter. A Calendar pinned to a Monday is
 * the single source of the week: the arrows shift it by whole weeks, the label shows it, and the
 * same yyyy-MM-dd string goes into the request. Reports cannot load until the room list has
 * arrived through showRooms, because the chosen room id is read from that list. Requests run on an
 * io thread, and their results go back to the presenter on the main thread.
 */
package au.com.dortelio.ui.attendancedetail;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import app.attendance2.AttendancePresenter;
import app.attendance2.ReportFailureConsumer;
import app.attendance2.ReportLoader;
import app.attendance2.ReportView;
import app.attendance2.RoomListCallback;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView;
import au.com.dortelio.us.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Weekly attendance overview: one row per child with a mark for each weekday (Monday to Friday)
 * of the chosen week, filtered by room ("All" first). The arrows move a week back or forward.
 */
public class AttendanceDetailActivity extends BaseViewModelActivity<ReportView, AttendancePresenter>
        implements ReportView {
    /** Monday of the week shown. */
    public final Calendar week = Calendar.getInstance();
    /**
     * Added to activity_container in initPage; it holds the room picker and the report rows.
     */
    public AttendanceReportView reportView;
    /**
     * Null until showRooms runs; loadReports returns without a request while it is null.
     */
    public List<? extends RoomEntity> rooms;
    /**
     * Index of the picked room; 0 stands for all rooms.
     */
    public int roomPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_detail;
    }

    @Override
    public Class<AttendancePresenter> getViewModelClass() {
        return AttendancePresenter.class;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        setView(this);
        // Pins the week to a Monday before the label is first drawn and before any request uses
        // it.
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        reportView = new AttendanceReportView(this);
        ((FrameLayout) findViewById(R.id.activity_container)).addView(reportView);

        // Left arrow goes one week back, right arrow one week forward; each change also reloads
        // the reports.
        findViewById(R.id.date_next_prev_imv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveWeek(-1);
            }
        });
        findViewById(R.id.date_next_prev_imv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveWeek(1);
            }
        });
        // Only the label is drawn here, because the reports wait for the room list.
        showWeek();

        onViewReady();
        // Asks for the centre's rooms; the presenter built for this screen receives them through
        // RoomListCallback.
        app.util2.AppUtils.fetchCentreInfo(this, new RoomListCallback(getViewModel()));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (toolbarTitle != null) {
            toolbarTitle.setText(R.string.title_attendance);
        }
        if (toolbarRightButton != null) {
            // INVISIBLE keeps the button's space in the toolbar while hiding it.
            toolbarRightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void moveWeek(int weeks) {
        // Adds 7 days per week moved, so moveWeek(-1) goes back 7 days; Calendar carries the
        // change across month and year ends, and the day stays a Monday.
        week.add(Calendar.DATE, 7 * weeks);
        showWeek();
        loadReports();
    }

    public void showWeek() {
        ((TextView) findViewById(R.id.date_next_prev_tv_week))
                .setText(DateFormat.format("yyyy-MM-dd", week.getTime()));
    }

    /** Loads the week's attendances of the chosen room ("-" for all rooms). */
    public void loadReports() {
        if (rooms == null) {
            return;
        }
        // Position 0 is the "All" entry and sends "-". Any other position is looked up in rooms at
        // that same index, so position 2 sends rooms.get(2).getId().
        String roomId = roomPosition == 0 ? "-" : rooms.get(roomPosition).getId();
        onViewReady();
        AttendancePresenter presenter = getViewModel();
        // The request sends the centre id, user id and token from preferences, then the week's
        // Monday as yyyy-MM-dd and the room id; an empty string is sent for any missing
        // preference.
        new SleepServiceClient().reportService.getAttendancesByWeek(
                CustomPreferences.getPreference("pref_centre_id", ""),
                CustomPreferences.getPreference("pref_user_id", ""),
                CustomPreferences.getPreference("pref_user_tkn", ""),
                DateFormat.format("yyyy-MM-dd", week.getTime()).toString(),
                roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportLoader<>(presenter), new ReportFailureConsumer<>(presenter));
    }

    @Override
    public void showRooms(List<? extends RoomEntity> rooms) {
        // Stored before the listener is attached, so a selection can never reach loadReports while
        // rooms is still null.
        this.rooms = rooms;
        reportView.setRooms(rooms, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection records its position and reloads the reports for the current
                // week.
                roomPosition = position;
                loadReports();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showReports(List<? extends ReportEntity> reports) {
        // Passes the reports to the view to draw one row per child.
        reportView.setDetails(reports);
    }
}
