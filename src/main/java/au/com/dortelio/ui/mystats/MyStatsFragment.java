/*
 * Shows a user's activity counts and a list of recent status logs, loaded through a stats
 * presenter. initViews prepares the list, hooks the pull-to-refresh gesture, registers the
 * fragment as the presenter's view and starts the first load. Both that call and each refresh end
 * in showStats, which writes six counts as text and then shows either an empty message or a new
 * MyStatsAdapter over the log list.
 */
package au.com.dortelio.ui.mystats;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.StatEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.base.list.BaseViewModelFragment;
import app.stats.StatPresenter;
import app.stats.StatView;
import app.util.AppUtils;

public class MyStatsFragment extends BaseViewModelFragment<StatView, StatPresenter> implements StatView {

    @BindView(R.id.my_stats_tv_post)
    public TextView tvPost;
    @BindView(R.id.my_stats_tv_post_last_30_days)
    public TextView tvPostLast30Days;
    @BindView(R.id.my_stats_tv_sytalio)
    public TextView tvSytalio;
    @BindView(R.id.my_stats_tv_sleep)
    public TextView tvSleep;
    @BindView(R.id.my_stats_tv_total_post)
    public TextView tvTotalPost;
    @BindView(R.id.my_stats_tv_total_ref)
    public TextView tvTotalRef;

    @BindView(R.id.my_stats_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.my_stats_refresh_layout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.my_stats_empty)
    public TextView tvEmpty;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_stats;
    }

    @Override
    public void initViews() {
        AppUtils.setupLinearLayoutManager(activity, recyclerView, true, true, R.drawable.divider_line);
        recyclerView.setNestedScrollingEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        // The view must be set before loadStats so the result has somewhere to go.
        setView(this);
        ((StatPresenter) viewModelHelper.presenter).loadStats();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        toolbarTitle.setText(R.string.my_stats);
        toolbarRight.setVisibility(View.INVISIBLE);
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void onBarLeftClick() {
        // The back button closes the whole host activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once rather than when the new data arrives.
        swipeLayout.setRefreshing(false);
        ((StatPresenter) viewModelHelper.presenter).loadStats();
    }

    @Override
    public Class<StatPresenter> getViewModelClass() {
        return StatPresenter.class;
    }

    @Override
    public void showStats(StatEntity entity) {
        // A null result leaves every count and the list as they were.
        if (entity == null) return;
        tvPost.setText(String.valueOf(entity.getPosts()));
        tvSleep.setText(String.valueOf(entity.getSleepChecks()));
        tvSytalio.setText(String.valueOf(entity.getSytalioChanges()));
        tvTotalPost.setText(String.valueOf(entity.getTotalPosts()));
        tvTotalRef.setText(String.valueOf(entity.getTotalReflections()));
        tvPostLast30Days.setText(String.valueOf(entity.getTotalPostsLast30()));
        // A null log list and an empty one both lead to the empty message; for example, zero logs
        // show tvEmpty and hide the list.
        if (entity.getLogs() == null || entity.getLogs()
                .size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter replaces any earlier one on each load, so a refresh redraws the
            // whole list.
            MyStatsAdapter adapter = new MyStatsAdapter(entity.getLogs());
            recyclerView.setAdapter(adapter);
        }
    }
}
