/*
 * Shows staff time sheets as a tabbed pager with one page per day. initPage attaches the activity
 * to its RosterPresenter and links the tab strip to the pager. After a 300 ms delay it builds a
 * list of dates and passes it to showDates through the presenter's view reference. showDates
 * installs a StaffTimeSheetsPagerAdapter over those dates, opens the page for today and dismisses
 * the progress dialog. The right toolbar button flips the static sortMode and sends a local sort
 * broadcast, and views are looked up once and cached by id in findCachedView.
 */
package au.com.dortelio.ui.stafftimesheets;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ids.ViewIds;
import app.base.BaseViewModel;
import app.roster.timesheet.RosterPresenter;
import app.roster.timesheet.RosterView;
import app.roster.timesheet.StaffTimeSheetsPagerAdapter;

import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

public final class StaffTimeSheetsActivity extends BaseViewModelActivity<RosterView, RosterPresenter>
    implements RosterView {

    /**
     * Static, so the chosen sort lasts across recreations of this activity within the process; 1
     * shows the alphabet icon and any other value the numeric icon.
     */
    public static int sortMode = 0;
    /**
     * Created lazily by findCachedView; maps Integer ids to views.
     */
    public HashMap    viewCache;
    /**
     * Kept so onDestroy can cancel the delayed date build.
     */
    private Handler   delayHandler;

    @Override
    public Class<RosterPresenter> getViewModelClass() {
        return RosterPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_time_sheets;
    }

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        // Runs before the delayed task, which reads the presenter's view reference.
        attachView(this);
        ((TabLayout) findCachedView(ViewIds.staff_time_sheets_tab))
            .setupWithViewPager((ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager));

        onViewReady();

        delayHandler = new Handler();
        // Posting defers building the 431 dates and the pager setup until after initPage has
        // returned.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseViewModel viewModel =
                    (RosterPresenter) StaffTimeSheetsActivity.this.viewModelHolder.viewModel;

                // one date per day, from 370 days ago up to 60 days ahead
                List<Date> dates = new ArrayList<>();
                // Each date keeps the current time of day, since the calendar is never cleared to
                // midnight.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -370);
                // Adds 370 dates at indices 0 to 369, the last of them yesterday.
                for (int i = 1; i <= 370; i++) {
                    dates.add(calendar.getTime());
                    calendar.add(Calendar.DATE, 1);
                }
                // Today lands at index 370, and the 60 later days bring the list to 431 entries.
                dates.add(calendar.getTime());
                for (int i = 1; i <= 60; i++) {
                    calendar.add(Calendar.DATE, 1);
                    dates.add(calendar.getTime());
                }
                ((RosterView) viewModel.view).showDates(dates);
            }
        }, 300L);
    }

    @Override
    public void onDestroy() {
        if (delayHandler != null) {
            // Drops the pending date task so it cannot reach the pager after this activity is
            // destroyed.
            delayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        txtTitle.setText(R.string.staff_time_sheets);
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
        // Takes the icon from the static sortMode so it matches a sort chosen before recreation.
        btnBarRight.setImageResource(sortMode == 1
                ? R.drawable.ic_action_sort_alphabet
                : R.drawable.ic_action_sort_num);
    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public void showRosters(List<? extends RosterEntity> timeSheets) {
        Intrinsics.checkNotNullParameter(timeSheets, "timeSheets");
    }

    @Override
    public void showDates(List<? extends Date> dateRange) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");

        StaffTimeSheetsPagerAdapter staffTimeSheetsPagerAdapter =
            new StaffTimeSheetsPagerAdapter(supportFragmentManager, dateRange);

        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager);

        Intrinsics.checkNotNullExpressionValue(viewPager, "staff_time_sheets_viewpager");
        viewPager.setAdapter(staffTimeSheetsPagerAdapter);

        // page 370 is today
        viewPager = (ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "staff_time_sheets_viewpager");
        // Index 370 is today only for a list built as in initPage, with 370 earlier days first.
        viewPager.setCurrentItem(370);

        viewPager = (ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "staff_time_sheets_viewpager");
        // Keeps two pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(2);

        // Any exception from dismissing is swallowed, so a failed dismiss does not leave
        // showDates.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBarRightClick() {
        // Toggles between 0 and 1; any value other than 1 moves to 1.
        if (sortMode == 1) {
            sortMode = 0;
            btnBarRight.setImageResource(R.drawable.ic_action_sort_num);
        } else {
            sortMode = 1;
            btnBarRight.setImageResource(R.drawable.ic_action_sort_alphabet);
        }
        // The intent carries no extras, so receivers have to read the static sortMode.
        Intent intent = new Intent("intent_staff_time_sheet_sort");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A stored null still misses here, so an id that was not found is looked up again on the
        // next call.
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
