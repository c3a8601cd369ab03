/*
 * Shows a child's injury reports as swipeable pages and opens the current one for editing.
 * initPage sets up the toolbar, calls onViewReady on the presenter's view and fetches the injuries
 * for the child id in the launching intent. showInjuries takes the fetched list, reverses it,
 * builds the pager adapter and picks the starting page. Each page selection then runs
 * onHistoryPageChange, which for parent users posts a "Viewed" update for the shown report and
 * sets the left and right arrows. onBarRightClick and onActivityResult share request code 1 and
 * the pager's current index, so an edited report replaces the entry at the same position.
 */
package au.com.dortelio.ui.injurydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.DisablePagingViewPager;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.google.gson.JsonObject;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.util.UserNameKt;
import app.util.Navigator;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.base.callback.SleepServiceClient;
import app.util.JsonUtils;

import app.injury.InjuryListView;
import app.injury.InjuryPagerAdapter;
import app.injury.InjuryListCallback;
import app.injury.EmptyCallback;
import app.injury.InjuryPresenter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the InjuryListView for an InjuryPresenter taken from the view-model helper. injuryList
 * and injuryAdapter stay null until showInjuries receives a non-empty list.
 */
public class InjuryDetailActivity
    extends BaseViewModelActivity<InjuryListView, InjuryPresenter>
    implements InjuryListView {
    @BindView(R.id.injury_detail_imv_left) public ImageView  imvLeft;
    @BindView(R.id.injury_detail_imv_right) public ImageView imvRight;
    @BindView(R.id.injury_detail_tv_empty) public TextView   tvEmpty;
    @BindView(R.id.view_pager_indicator) public DotsIndicator indicator;
    @BindView(
        R.id.injury_detail_viewpager
    ) public DisablePagingViewPager viewPager;
    /**
     * Held in display order, which is the reverse of the fetched order. Its indexes match the
     * pager's page indexes, and onBarRightClick, onActivityResult and onHistoryPageChange all rely
     * on that.
     */
    public List<InjuryEntity> injuryList;
    public InjuryPagerAdapter injuryAdapter;

    public InjuryDetailActivity() {
        new SimpleDateFormat("yyyy/MM/dd hh:mm aaa", Locale.US);
    }

    @Override
    public int getLayoutId() {
        // Asks the window to resize when the soft keyboard opens, so the page content shrinks
        // instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_injury_detail;
    }
    @Override
    public Class<InjuryPresenter> getViewModelClass() {
        return InjuryPresenter.class;
    }
    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        bindViews(this);
        String childId = getIntent().getStringExtra("intent_injury_child");
        // The toolbar starts with edit hidden and send shown. showInjuries hides both when there
        // are no reports.
        barEditIcon.setVisibility(View.GONE);
        barSendIcon.setVisibility(View.VISIBLE);
        barTitleView.setText(R.string.injury_reports);
        barEditIcon.setImageResource(R.drawable.ic_action_edit);
        barBackIcon.setImageResource(R.drawable.ic_action_back);
        barSendIcon.setImageResource(R.drawable.ic_action_send);
        InjuryPresenter presenter = viewModelHelper.viewModel;
        presenter.view.onViewReady();
        // The child id extra is passed on unchecked, so a missing extra sends null to the fetch.
        app.util2.AppUtils.fetchInjuries(childId, new InjuryListCallback(presenter));
        // Keeps two pages on each side of the current one alive, so neighbouring report fragments
        // are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPagingEnabled(true);
    }
    @Override public void setLoadingState(boolean isLoading, boolean isError) {}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in onBarRightClick. A returned report replaces the
        // entry at the current page. The adapter is refreshed even when nothing is returned.
        if (resultCode == RESULT_OK && requestCode == 1) {
            int index = viewPager.getCurrentItem();
            InjuryEntity injury = (InjuryEntity) data.getSerializableExtra("intent_injury_edit");
            if (injury != null) {
                injuryList.set(index, injury);
            }
            injuryAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onBarLeftClick() {
        // When opened from a push notification, back runs the login navigation instead of
        // finishing this screen.
        if (getIntent().getBooleanExtra("intent_open_from_push", false)) {
            Navigator.INSTANCE.login(this);
        } else {
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // System back takes the same path as the toolbar back icon.
        onBarLeftClick();
    }
    @Override
    public void onBarRightClick() {
        // Needs injuryList to be set, which only happens after showInjuries got a non-empty list.
        // The current page's report is handed to the editor under the same key that
        // onActivityResult reads back.
        int index = viewPager.getCurrentItem();
        InjuryEntity injury = injuryList.get(index);
        Intent intent = new Intent(InjuryDetailActivity.this, InjuryReportActivity.class);
        intent.putExtra("intent_injury_edit", injury);
        startActivityForResult(intent, 1);
    }
    @Override
    public void showInjuries(List<InjuryEntity> entities) {
        // Null and empty lists both lead to the empty state: the pager, arrows, dots and toolbar
        // actions are hidden. The message is formatted with the child name, or with an empty
        // string when no name was passed.
        if (entities == null || entities.size() == 0) {
            String childName = getIntent().getStringExtra("intent_injury_child_name");
            viewPager.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            imvLeft.setVisibility(View.GONE);
            imvRight.setVisibility(View.GONE);
            barEditIcon.setVisibility(View.GONE);
            barSendIcon.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            tvEmpty.setText(
                String.format(
                    Locale.US, getString(R.string.no_injury_report), childName != null ? childName : "")
            );
            return;
        }
        // Reverses the caller's list in place and keeps it, so the last fetched item becomes page
        // 0. For example, fetched [A, B, C] is shown as C, B, A.
        Collections.reverse(entities);
        this.injuryList = entities;
        tvEmpty.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        injuryAdapter = new InjuryPagerAdapter(
            this.getSupportFragmentManager(), injuryList
        );
        viewPager.setAdapter(injuryAdapter);
        // Defaults to the last page. If a report id was passed under the edit extra, the first
        // report with that id is opened instead. Example: with 3 reports and no id the start is
        // page 2; with the id of the middle report it is page 1.
        int position = injuryList.size() - 1;
        String injuryId = getIntent().getStringExtra("intent_injury_edit");
        if (injuryId != null && !injuryId.isEmpty()) {
            for (int i = 0; i < injuryList.size(); i++) {
                if (injuryList.get(i).getId().equals(injuryId)) {
                    position = i;
                    break;
                }
            }
        }
        viewPager.setCurrentItem(position);
        indicator.setViewPager(viewPager);
        // Runs the page logic once for the starting page, so the first report shown gets the same
        // viewed update and arrow state as later selections.
        onHistoryPageChange();
    }
    @OnPageChange(R.id.injury_detail_viewpager)
    public void onHistoryPageChange() {
        // Ignores page events that arrive before showInjuries has stored a list.
        if (injuryList == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        // Only parent users report views. The size check skips the update when the pager index is
        // past the list. A new request is sent on every selection, including repeat visits to the
        // same report.
        if (AppUtils.isParentUser() &&
            injuryList.size() > position) {
            InjuryEntity injury = injuryList.get(position);
            InjuryPresenter presenter = viewModelHelper.viewModel;
            // mark the shown report as viewed by the parent
            JsonObject incident = new JsonObject();
            incident.addProperty("Id", injury.getId());
            incident.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
            incident.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
            incident.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
            incident.addProperty("ParentName", UserNameKt.getUserName());
            // The request is sent asynchronously, and its result goes to an EmptyCallback bound to
            // the presenter.
            JsonObject request = JsonUtils.addAndWrap(incident, "Viewed", "yes", "incident", incident);
            new SleepServiceClient().service.updateIncident(request).enqueue(new EmptyCallback(presenter));
        }
        // The arrows mark where more pages exist. One report hides both. The last page shows only
        // left, page 0 shows only right, and middle pages show both. INVISIBLE keeps the arrows'
        // layout space. Example: 3 reports on page 2 gives left visible and right invisible.
        if (injuryList.size() == 1) {
            imvLeft.setVisibility(View.INVISIBLE);
            imvRight.setVisibility(View.INVISIBLE);
        } else {
            if (position == injuryList.size() - 1) {
                imvLeft.setVisibility(View.VISIBLE);
                imvRight.setVisibility(View.INVISIBLE);
            } else {
                if (position == 0) {
                    imvLeft.setVisibility(View.INVISIBLE);
                } else {
                    imvLeft.setVisibility(View.VISIBLE);
                }
                imvRight.setVisibility(View.VISIBLE);
            }
        }
    }
}
