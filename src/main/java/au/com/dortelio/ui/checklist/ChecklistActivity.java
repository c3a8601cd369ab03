/*
 * Lists the centre's checklists for the date it was opened on and opens any of them in a
 * CheckListFragment. initPage reads the staff mode, fixes the date and loads the list, and a pull
 * to refresh loads it again. The list callback fills the adapter through showChecklists. A tap
 * arrives through onItemClick and opens the fragment. When the fragment reports a sign-off,
 * showCompleted reloads the list, so the new state is shown.
 */
package au.com.dortelio.ui.checklist;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;
import java.util.List;

import app.base.callback.SleepServiceClient;
import app.checklist.ChecklistListCallback;
import app.checklist.ChecklistPresenter;
import app.checklist.ChecklistView;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.LogoutClickListener;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

/**
 * Today's checklists of the centre, each with its sign-off state. Tapping one opens it in a
 * CheckListFragment over the list. Opened with "intent_check_list_certain_staff" true (the
 * maintenance staff's own screens), only that staff type's checklists are listed, and a log-out
 * button replaces the back button.
 */
public class ChecklistActivity extends BaseViewModelActivity<ChecklistView, ChecklistPresenter>
        implements ChecklistView, OnItemClickListener {
    /**
     * Set from the intent in initPage; when true, the list is narrowed to the stored staff type
     * and leaving by back is blocked.
     */
    public boolean isCertainStaff;
    /**
     * Formatted once when the page opens, so refreshes keep asking for that same day even after
     * midnight passes, until the activity is recreated.
     */
    public String checkDate;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checklist;
    }

    @Override
    public Class<ChecklistPresenter> getViewModelClass() {
        return ChecklistPresenter.class;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        setView(this);
        // Without the extra, the screen behaves as the full list for all staff types.
        isCertainStaff = getIntent().getBooleanExtra("intent_check_list_certain_staff", false);
        // For example, a screen opened on 3 March gives "2025-03-03" in the yyyy-MM-dd form sent
        // to the service.
        checkDate = DateFormat.format("yyyy-MM-dd", new Date()).toString();

        recyclerView = findViewById(R.id.checklist_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.checklist_refresh_view);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChecklists();
            }
        });

        View logOut = findViewById(R.id.checklist_btn_log_out);
        // Only in staff mode is log-out offered, since there the back button is hidden and back is
        // ignored.
        logOut.setVisibility(isCertainStaff ? View.VISIBLE : View.GONE);
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the OK choice runs LogoutClickListener.
                AppUtils.showAlertDialog(ChecklistActivity.this, getString(R.string.log_out),
                        getString(R.string.are_you_sure_log_out), getString(R.string.ok),
                        getString(R.string.cancel), new LogoutClickListener(ChecklistActivity.this), null, true);
            }
        });
        loadChecklists();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (toolbarTitle != null) {
            toolbarTitle.setText(R.string.check_list);
        }
        if (toolbarRightButton != null) {
            toolbarRightButton.setVisibility(View.INVISIBLE);
        }
        if (toolbarLeftButton != null) {
            toolbarLeftButton.setImageResource(R.drawable.ic_action_back);
            // Reads the extra itself rather than the field, so it does not rely on initPage having
            // set isCertainStaff.
            boolean certainStaff = getIntent().getBooleanExtra("intent_check_list_certain_staff", false);
            toolbarLeftButton.setVisibility(certainStaff ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Loads today's checklists; certain staff get only their staff type's lists. */
    public void loadChecklists() {
        onViewReady();
        // "all" is sent when not in staff mode; in staff mode the staff type stored in preferences
        // is sent, which may be empty if none was saved.
        String staffType = isCertainStaff ? CustomPreferences.getPreference("pref_staff_type", "") : "all";
        new SleepServiceClient().sleepService.getChecklists(
                CustomPreferences.getPreference("pref_centre_id", ""),
                checkDate,
                staffType,
                CustomPreferences.getPreference("pref_user_id", ""),
                CustomPreferences.getPreference("pref_user_tkn", ""))
                .enqueue(new ChecklistListCallback(getViewModel()));
    }

    @Override
    public void showChecklists(List<ChecklistEntity> checklists) {
        // Stops the pull-to-refresh spinner, whether the load came from a pull or from initPage.
        refreshLayout.setRefreshing(false);
        // A new adapter is set on each load; it is given this activity, which is the
        // OnItemClickListener that receives taps on rows.
        recyclerView.setAdapter(new ListTypeAdapter(this, checklists, checkDate));
    }

    /** Opens {@code checklist} over the list. */
    @Override
    public void showChecklist(ChecklistEntity checklist) {
        showFragment(CheckListFragment.newInstance(checklist), true);
    }

    @Override
    public void showCompleted(boolean complete) {
        // Called by CheckListFragment after a sign-off; the complete flag is ignored and the list
        // is always reloaded.
        loadChecklists();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        // Items are assumed to be ChecklistEntity; anything else fails the cast.
        showChecklist((ChecklistEntity) item);
    }

    /** Back closes an open checklist first; only the list itself closes the screen. */
    @Override
    public void onBarLeftClick() {
        AppUtils.hideKeyboard(this);
        popFragment(false);
    }

    @Override
    public void onBackPressed() {
        // In staff mode, with no checklist open, back does nothing, so the list stays until the
        // user logs out.
        if (isCertainStaff && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        onBarLeftClick();
    }
}
