/*
 * Activity that shows daily report details for one room or for all rooms. initPage binds the views
 * and closes the page at once for parent users. For other users it prepares the view, runs the
 * presenter view's onViewReady and fetches centre info through a RoomListCallback built on the
 * presenter. Room lists arrive in showRooms, where each spinner selection starts a report fetch by
 * room id that feeds the presenter's loadReports. Reports come back in showReports.
 */
package au.com.dortelio.ui.dailyinfodetail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.dailyinfoviews.DailyInfoView;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.room.report.ReportPresenter;
import app.room.report.RoomListCallback;
import app.room.report.RoomReportView;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyInfoDetailActivity extends BaseViewModelActivity<RoomReportView, ReportPresenter>
                                     implements RoomReportView {
    @BindView(R.id.daily_info_detail_view)
    public DailyInfoView dailyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_info_detail;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        titleView.setText(R.string.daily_info_report);
        backButton.setImageResource(R.drawable.ic_action_back);
        rightView.setVisibility(View.INVISIBLE);
    }

    @Override
    public Class<ReportPresenter> getViewModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public void showRooms(final List<RoomEntity> list) {
        dailyView.setRooms(list, new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int selectedItemPosition, final long id) {
                // Position 0 stands for every room and sends the id "all". Any other position
                // indexes the same list given to showRooms, so that list must line up with the
                // spinner entries. For example, position 2 sends list.get(2).getId().
                String roomId = "all";
                if (selectedItemPosition != 0) {
                    roomId = list.get(selectedItemPosition).getId();
                }
                // Runs the view-ready step again before each new fetch, as initPage does through
                // the presenter's view.
                onViewReady();
                ReportPresenter viewModel = (ReportPresenter) viewModelOwner.viewModel;
                // Each change of room starts a new fetch, and its results go to the presenter's
                // loadReports.
                app.util2.AppUtils.fetchByIdentifier(roomId, viewModel::loadReports);
            }
            
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void initPage(final Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        this.bindViews(this);
        // For parent users the page finishes without setting up the view or starting any fetch.
        if (AppUtils.isParentUser())
            finish();
        else {
        	// The view is set up before the room fetch starts, so it is ready when showRooms fills
        	// it.
        	dailyView.setAct();
            ReportPresenter viewModel = (ReportPresenter) viewModelOwner.viewModel;
            viewModel.view.onViewReady();
            app.util2.AppUtils.fetchCentreInfo(this, new RoomListCallback(viewModel));
        }
    }

    @Override
    public void showReports(final List<ReportEntity> list) {
        // A null list (a failed fetch) clears the details shown, and the progress dialog is still
        // dismissed.
        dailyView.setDetails(list != null ? list : new ArrayList<>());
        // Any exception from dismiss is swallowed, so showReports still returns normally once the
        // details are set.
        try {
            progressDialog.dismiss();
        } catch (Exception ex) {
        }
    }
}
