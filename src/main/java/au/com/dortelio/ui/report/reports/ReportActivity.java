/*
 * Shows a single report page, chosen by a page-name intent extra, after a start-up path that runs
 * through the RoomsPresenter. For staff users, initPage builds the list of report title ids and
 * hands it to the presenter's view. Its showRoomIds then marks the view ready and starts the
 * centre-info fetch with a RoomsCallback. When showRooms is called with the rooms, it stores them
 * and puts the matching report fragment in the container. Parent users are sent to the main screen
 * instead, and the toolbar buttons change per page and route clicks to the fragment or a detail
 * screen.
 */
package au.com.dortelio.ui.report.reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;
import au.com.dortelio.ui.report.dailyinfo.DailyFragment;
import au.com.dortelio.ui.sleepcheckdetails.SleepCheckDetailsActivity;
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.list.BaseViewModelFragment;
import app.report.BaseReportListFragment;
import app.report.bottle.BottleReportFragment;
import app.sytalio.report2.SytalioChangeFragment;
import e.a.a.a.rooms.RoomsCallback;
import e.a.a.a.rooms.RoomsPresenter;
import e.a.a.a.rooms.RoomsView;
import app.report.sleep.SleepCheckFragment;
import e.a.a.a.sunscreen.ReportFragment;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportActivity extends BaseViewModelActivity<RoomsView, RoomsPresenter> implements RoomsView {
    /**
     * Null until showRooms stores the list it receives; getMRooms returns it as is.
     */
    public List<? extends RoomEntity> rooms;

    public List<? extends RoomEntity> getMRooms() {
        return rooms;
    }

    /**
     * Created on first use by findCachedView; maps a view id to the view found for it.
     */
    public HashMap cachedViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        attachView(this);
        // Parent users go to MainActivity on its main screen, and none of the filter or tab setup
        // below runs for them.
        if (AppUtils.isParentUser()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("intent_main_screen", 0);
            intent.putExtra("intent_open_from_push", false);
            // new task, clearing the back stack
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // The filter button only acts when the container holds an AttendancesFragment, and
            // there it turns select mode off.
            this.findCachedView(ViewIds.toolbar_btn_filter).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseViewModelFragment fragment = (BaseViewModelFragment) ReportActivity.this.getSupportFragmentManager().findFragmentById(R.id.activity_container);
                    if (fragment != null && (fragment instanceof AttendancesFragment)) {
                        ((AttendancesFragment) fragment).toggleSelectMode(false);
                    }
                }
            });
            RoomsPresenter presenter = super.viewModelHelper.viewModel;
            if (presenter == null) {
                // Throwing null raises a NullPointerException, so setup stops here if no view
                // model exists.
                throw null;
            }
            // The tab order is fixed. Attendance, bottle and sunscreen appear only when their
            // settings are on, and the other three are always present. For example, with both
            // preferences off and bottle on, the tabs are daily info, bottle, sytalio changes and
            // sleep check.
            ArrayList<Integer> ids = new ArrayList<>();
            if (CustomPreferences.getBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false)) {
                ids.add(R.string.title_attendance);
            }
            ids.add(R.string.daily_info);
            if (CentreConfig.isBottleFeature()) {
                ids.add(R.string.title_bottle);
            }

            ids.add(R.string.sytalio_changes);
            ids.add(R.string.sleep_check);
            if (CustomPreferences.getBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false)) {
                ids.add(R.string.sunscreen_application);
            }

            // Passes the title ids to the presenter's view, and start-up continues in showRoomIds.
            presenter.view.showRoomIds(ids);


        }
    }

    @Override
    public void showRooms(List<? extends RoomEntity> rooms) {
        this.rooms = rooms;
        // Without this extra only the rooms are stored: no fragment is added and neither toolbar
        // button is changed.
        String pageName = this.getIntent().getStringExtra("intent_report_page");
        if (pageName != null) {
            // The toolbar title shows the page name, and the filter button stays hidden unless the
            // attendances branch shows it again.
            this.txtBarTitle.setText(pageName);
            this.findCachedView(ViewIds.toolbar_btn_filter).setVisibility(View.GONE);
            BaseReportListFragment reportFragment;
            // Page names are compared in this order against the localized title strings with a
            // null-safe equality check. A name matching none of the five, the attendance title
            // included, falls through to the attendances page.
            if (Intrinsics.areEqual(pageName, this.getString(R.string.daily_info))) {
                reportFragment = new DailyFragment();
                this.replaceFragment(reportFragment, false);
                // Daily info and bottle take the check icon on the right button. Sytalio, sleep and
                // sunscreen take the listing icon because their right click opens a detail screen.
                this.btnBarRight.setImageResource(R.drawable.ic_action_check);
            } else if (Intrinsics.areEqual(pageName, this.getString(R.string.sytalio_changes))) {
                reportFragment = new SytalioChangeFragment();
                this.replaceFragment(reportFragment, false);
                this.btnBarRight.setImageResource(R.drawable.ic_listing_report);
            } else if (Intrinsics.areEqual(pageName, this.getString(R.string.sleep_check))) {
                reportFragment = new SleepCheckFragment();
                this.replaceFragment(reportFragment, false);
                this.btnBarRight.setImageResource(R.drawable.ic_listing_report);
            } else if (Intrinsics.areEqual(pageName, this.getString(R.string.sunscreen_application))) {
                reportFragment = new ReportFragment();
                this.replaceFragment(reportFragment, false);
                this.btnBarRight.setImageResource(R.drawable.ic_listing_report);
            } else if (Intrinsics.areEqual(pageName, this.getString(R.string.title_bottle))) {
                reportFragment = new BottleReportFragment();
                this.replaceFragment(reportFragment, false);
                this.btnBarRight.setImageResource(R.drawable.ic_action_check);
            } else {
                // For example, a page name equal to the attendance title loads AttendancesFragment
                // with the event-details extra as its attendance date, which is null when that
                // extra is absent, and shows the filter button with the change icon.
                String eventDetails = this.getIntent().getStringExtra("intent_event_details");
                AttendancesFragment fragment = new AttendancesFragment();
                Bundle arguments = new Bundle();
                arguments.putString("attendance_date", eventDetails);
                fragment.setArguments(arguments);
                this.replaceFragment(fragment, false);
                this.findCachedView(ViewIds.toolbar_btn_filter).setVisibility(View.VISIBLE);
                ((ImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_change);
                this.btnBarRight.setImageResource(R.drawable.ic_tab_calendar);
            }

            // Runs after every branch above, so any page name makes the right button visible,
            // undoing the INVISIBLE state set in setupToolbar.
            this.btnBarRight.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showRoomIds(List<Integer> items) {
        RoomsPresenter presenter = viewModelHelper.viewModel;
        // Same null guard as in initPage.
        if (presenter == null) {
            throw null;
        }
        // Marks the view ready before the centre info is fetched; the RoomsCallback wraps the
        // presenter for the fetch's reply.
        presenter.view.onViewReady();
        app.util2.AppUtils.fetchCentreInfo(this, new RoomsCallback(presenter));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        this.btnBarLeft.setImageResource(R.drawable.ic_action_back);
        ImageButton rightButton = this.btnBarRight;
        // Hidden but still taking space until showRooms handles a page name.
        rightButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public Class<RoomsPresenter> getViewModelClass() {
        return RoomsPresenter.class;
    }

    public View findCachedView(int id) {
        // The map is made lazily. A null lookup result is stored too, but get then returns null,
        // so the next call searches again.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public void onBarLeftClick() {
        // The left button, given the back icon in setupToolbar, just closes this activity.
        finish();
    }

    @Override
    public void onBarRightClick() {
        // Sytalio, sunscreen and sleep reports open their detail screen and show the loading
        // indicator. Every other fragment handles the click itself.
        BaseFragment fragment = (BaseViewModelFragment) this.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (fragment != null) {
            Intent intent;
            if (fragment instanceof SytalioChangeFragment) {
                intent = new Intent(this, SytalioDetailActivity.class);
                this.startActivity(intent);
                showLoading(true);

            } else if (fragment instanceof ReportFragment) {
                intent = new Intent(this, SunscreenDetailActivity.class);
                this.startActivity(intent);
                showLoading(true);

            } else if (fragment instanceof SytalioChangeFragment) {
                intent = new Intent(this, SytalioDetailActivity.class);
                this.startActivity(intent);
                showLoading(true);

            } else if (fragment instanceof SleepCheckFragment) {
                intent = new Intent(this, SleepCheckDetailsActivity.class);
                this.startActivity(intent);
                showLoading(true);
            } else {
                fragment.onBarRightClick();
            }
        }
    }
}
