/*
 * Shows one of two screens. It either lists the centre's staff in a three-column grid and opens a
 * full-screen pager of profiles when a cell is tapped, or skips the grid and opens the pager at
 * once for a single staff member passed in the intent. In list mode the staff are requested with
 * getAllStaff, and the response goes to StaffLoadCallback with the presenter. showStaff, the
 * StaffView method, stores the list and installs StaffProfileAdapter. The adapter's cell taps come
 * back to onItemClick, which indexes that same stored list.
 */
package au.com.dortelio.ui.staffprofile;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.base.callback.ApiClient;
import app.base.callback.ReportServiceClient;
import app.net.service.UserApi;
import app.common.listener.OnItemClickListener;
import app.staff.list.StaffLoadCallback;
import app.staff.list.StaffPresenter;
import app.staff.list.StaffView;
import app.util.CustomPreferences;

import java.util.ArrayList;
import java.util.List;

public class StaffProfileActivity extends
        BaseViewModelActivity<StaffView, StaffPresenter> implements
        StaffView, OnItemClickListener {
    @BindView(R.id.staff_profile_recycler_view)
    public RecyclerView recyclerView;
    public List<UserEntity> staffList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_profile;
    }

    @Override
    public void initPage(Bundle savedstate) {
        super.initPage(savedstate);

        attachView(this);

        UserEntity staff = (UserEntity) getIntent()
                .getSerializableExtra("intent_check_list_certain_staff");
        // In single-staff mode the window gets a one-item list at position 0 with fromStaffList
        // false, so closing it finishes this activity, whose grid was never set up.
        if (staff != null) {
            staffList = new ArrayList<>();
            staffList.add(staff);
            StaffProfilePreviewWindow.newInstance(staffList, 0, false)
                    .show(getSupportFragmentManager(), "");
        } else {
            GridLayoutManagerWrapper manager = new GridLayoutManagerWrapper(
                    this, 3);
            recyclerView.setLayoutManager(manager);

            StaffPresenter presenter = viewModelHolder.viewModel;
            presenter.view.onViewReady();
            UserApi userApi = new ReportServiceClient().reportDataService;
            // Centre id, user id and token come from saved preferences and default to an empty
            // string. enqueue sends the request asynchronously, so initPage returns before any
            // staff arrive.
            String centreId = CustomPreferences.getString("pref_centre_id", "");
            String userId = CustomPreferences.getString("pref_user_id", "");
            String token = CustomPreferences.getString("pref_user_tkn", "");
            userApi.getAllStaff(centreId, userId, token)
                    .enqueue(new StaffLoadCallback(presenter));
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // INVISIBLE, unlike GONE, hides the right icon but keeps its space, so the title does not
        // shift.
        rightIcon.setVisibility(View.INVISIBLE);
        titleText.setText(R.string.staff_profile);
        backIcon.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void onItemClick(Object item, View holderView, int position) {
        StaffProfilePreviewWindow.newInstance(staffList, position, true)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public Class<StaffPresenter> getViewModelClass() {
        return StaffPresenter.class;
    }

    @Override
    public void showStaff(List<UserEntity> staffList) {
        // The list is kept so onItemClick can pass the same list, in the same order, to the
        // preview window.
        this.staffList = staffList;
        recyclerView.setAdapter(
                new StaffProfileAdapter(this, this, staffList));
    }
}
