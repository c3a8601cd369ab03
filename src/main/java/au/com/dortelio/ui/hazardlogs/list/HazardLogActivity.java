/*
 * Shows a list of hazard records, fetched through the attached HazardPresenter and displayed by
 * showHazards. The list reloads on pull-to-refresh and when the add or details screen returns
 * RESULT_OK. A boolean intent extra read in setupToolbar selects one of two modes. Flagged staff
 * get a checklist button and a log-out button, with no back arrow and an ignored back key, while
 * other users get back and add buttons. Views are found through a per-activity cache that maps
 * each id to its view. Tapping a row opens the details screen with that record attached.
 */
package au.com.dortelio.ui.hazardlogs.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.hazardlogs.add.HazardLogAddActivity;
import au.com.dortelio.ui.hazardlogs.details.HazardLogDetailsActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import e.a.a.a.hazard.HazardAdapter;
import e.a.a.a.hazard.HazardPresenter;
import e.a.a.a.hazard.HazardView;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;
import app.util.LogoutClickListener;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HazardLogActivity extends BaseViewModelActivity<HazardView, HazardPresenter> implements HazardView, OnItemClickListener {
    /**
     * Maps each view id to its view; it is created on the first lookup and lives as long as the
     * activity.
     */
    public HashMap _$_findViewCache;
    /**
     * Set from the intent extra in setupToolbar and read by initPage, onBarRightClick and
     * onBackPressed; false when the extra is absent.
     */
    public boolean isCertainStaff;

    // Looks a view up once and keeps it for later calls.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored as well, but because get then returns null, the
        // lookup is simply repeated on the next call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hazard_log;
    }

    @Override
    public Class<HazardPresenter> getViewModelClass() {
        return HazardPresenter.class;
    }

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        // The activity is attached as the presenter's view before any load below is started.
        attachView(this);
        AppUtils.setupLinearLayoutManager(this, (RecyclerView) _$_findCachedViewById(ViewIds.hazard_log_recycler_view), true, false, R.drawable.divider_line_primary);
        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.hazard_log_refresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SwipeRefreshLayout layout = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.hazard_log_refresh);
                // Intrinsics throws a NullPointerException at once if the layout has no such view,
                // rather than failing later.
                Intrinsics.checkNotNullExpressionValue(layout, "hazard_log_refresh");
                // The spinner is stopped right away instead of waiting for the reload to finish.
                layout.setRefreshing(false);
                ((HazardPresenter) presenterHolder.presenter).loadHazards();
            }
        });
        CustomClickTextView customClickTextView = (CustomClickTextView) _$_findCachedViewById(ViewIds.hazard_log_btn_log_out);
        Intrinsics.checkNotNullExpressionValue(customClickTextView, "hazard_log_btn_log_out");
        // isCertainStaff must already be set by setupToolbar; if not,
        // it is still false and the button stays hidden.
        customClickTextView.setVisibility(this.isCertainStaff ? View.VISIBLE : View.GONE);
        ((CustomClickTextView) _$_findCachedViewById(ViewIds.hazard_log_btn_log_out)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = HazardLogActivity.this;
                Intrinsics.checkNotNullParameter(activity, "act");
                // Logging out goes through a confirmation dialog built with a LogoutClickListener
                // for this activity.
                AppUtils.showConfirmDialog(activity, activity.getString(R.string.log_out),
                        activity.getString(R.string.are_you_sure_log_out),
                        activity.getString(R.string.ok),
                        activity.getString(R.string.cancel), new LogoutClickListener(activity), null, true);
            }
        });
        ((HazardPresenter) this.presenterHolder.presenter).loadHazards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 102 is the request code for both the add and the details screens.
        // The list reloads only when one of them reports success.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            ((HazardPresenter) this.presenterHolder.presenter).loadHazards();
        }
    }

    @Override
    public void showHazards(List<HazardEntity> list) {
        // The list must not be null; an empty list simply yields an adapter with no rows.
        Intrinsics.checkNotNullParameter(list, "logs");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.hazard_log_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "hazard_log_recycler_view");
        // A new adapter replaces the previous one on every load, so each refresh rebinds the whole
        // list.
        recyclerView.setAdapter(new HazardAdapter(this, list));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Defaults to false, so a launch without the extra gives the regular back-and-add toolbar.
        this.isCertainStaff = getIntent().getBooleanExtra("intent_check_list_certain_staff", false);
        ImageButton imageButton = this.btnBarRight;
        Intrinsics.checkNotNullExpressionValue(imageButton, "btnBarRight");
        imageButton.setVisibility(View.VISIBLE);
        tvBarTitle.setText(R.string.hazard_maintain);
        if (this.isCertainStaff) {
            ImageButton leftButton = this.btnBarLeft;
            Intrinsics.checkNotNullExpressionValue(leftButton, "btnBarLeft");
            // The left button keeps its space but cannot be tapped.
            leftButton.setVisibility(View.INVISIBLE);
            // Flagged staff see a note icon on the right, which onBarRightClick turns into opening
            // the checklist.
            this.btnBarRight.setImageResource(R.drawable.ic_action_note);
            return;
        }
        ImageButton leftButton = this.btnBarLeft;
        Intrinsics.checkNotNullExpressionValue(leftButton, "btnBarLeft");
        leftButton.setVisibility(View.VISIBLE);
        this.btnBarLeft.setImageResource(R.drawable.ic_action_back);
        // Other users get a back arrow and an add icon that leads to the add screen.
        this.btnBarRight.setImageResource(R.drawable.ic_action_add);
    }

    @Override
    public void onBarRightClick() {
        if (this.isCertainStaff) {
            Intrinsics.checkNotNullParameter(this, "ctx");
            // The checklist is started without asking for a result, so coming back from it does
            // not reload hazards; the flag is passed on as true.
            Intent intent = new Intent(this, ChecklistActivity.class);
            intent.putExtra("intent_check_list_certain_staff", true);
            startActivity(intent);
            return;
        }
        startActivityForResult(new Intent(this, HazardLogAddActivity.class), 102);
    }

    @Override
    public void onBackPressed() {
        // For flagged staff the back key is swallowed, matching their hidden back button; other
        // users get the default behaviour.
        if (!this.isCertainStaff) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        // Null items are ignored; any other item must be a HazardEntity, or the cast throws
        // ClassCastException.
        if (item != null) {
            Intent intent = new Intent(this, HazardLogDetailsActivity.class);
            // The record goes to the details screen under the intent_post_media key.
            intent.putExtra("intent_post_media", (HazardEntity) item);
            startActivityForResult(intent, 102);
        }
    }
}
