/*
 * Lists reflections in a RecyclerView and loads them through the EntityListPresenter view model in
 * three cases: when the views are set up, on pull-to-refresh, and when the add screen returns OK.
 * The presenter sends results back through showReflections, which builds a fresh adapter each time
 * with this fragment as the row-click listener. Tapping a row opens a ReflectionDetailFragment
 * that carries the entity in its arguments. Views are looked up through an id-keyed cache that is
 * emptied when the view is destroyed, so later lookups go to the new view tree.
 */
package app.report.entities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.list.BaseViewModelFragment;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StaffReflectionsFragment extends
    BaseViewModelFragment<ReflectionListView, EntityListPresenter> implements
    ReflectionListView, OnItemClickListener {

    /**
     * Replaced on every showReflections call and null until the first list arrives.
     */
    public ReflectionListAdapter reflectionAdapter;

    /**
     * Maps view ids to views found in the current view. It is created lazily by findCachedView and
     * cleared in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public void initViews() {
        // Attaches this fragment as the view before the first load below is started, so that
        // results have a target.
        attachView(this);
        // Sets up the layout manager and divider line before any data arrives.
        AppUtils.setupLinearLayoutManager(
            mAct,
            (RecyclerView) findCachedView(ViewIds.staff_reflections_recycler_view),
            true,
            false,
            R.drawable.divider_line_primary);
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(
            ViewIds.staff_reflections_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(
                    ViewIds.staff_reflections_refresh);
                Intrinsics.checkNotNullExpressionValue(swipeRefresh, "staff_reflections_refresh");
                // Stops the swipe spinner at once, before the reload starts, so the spinner does
                // not wait on the load's outcome.
                swipeRefresh.setRefreshing(false);
                EntityListPresenter entityListPresenter = viewModelHelper.viewModel;
                entityListPresenter.loadEntities();
            }
        });
        // The first load, run each time the views are set up.
        viewModelHelper.viewModel.loadEntities();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled add screen leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The request code is not checked, so any OK result from an activity this fragment started
        // triggers a reload.
        viewModelHelper.viewModel.loadEntities();
    }

    /**
     * Returns the view with the given id and caches it, boxing the id as the key. It returns null
     * without caching when the fragment has no view. A missing id is stored as null, and because
     * get then returns null, the lookup is repeated on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onItemClick(Object entity, View itemView, int position) {
        // Rows with no entity are ignored. Any other entity is cast to ReflectionEntity, so the
        // adapter must pass reflections here.
        if (entity == null) {
            return;
        }
        ReflectionEntity reflection = (ReflectionEntity) entity;
        Intrinsics.checkNotNullParameter(reflection, "reflection");
        ReflectionDetailFragment fragment = new ReflectionDetailFragment();
        Bundle bundle = new Bundle();
        // The reflection travels to the detail screen as a Serializable argument under this key.
        bundle.putSerializable("BUNDLE_REFLECTION_DETAIL", reflection);
        fragment.setArguments(bundle);
        mAct.addFragment(fragment, true);
    }

    // Drops the cached views.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this clear, ids would still map to views from the destroyed tree after a new
        // view is created.
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onBarLeftClick() {
        // The toolbar back button pops this fragment.
        mAct.popFragment(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_staff_refections;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        toolbarTitle.setText(R.string.staff_reflections);
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back);
        // The right button is the add action handled in onBarRightClick.
        toolbarRightButton.setImageResource(R.drawable.ic_action_add);
    }

    @Override
    public Class<EntityListPresenter> getViewModelClass() {
        return EntityListPresenter.class;
    }

    @Override
    public void showReflections(List<ReflectionEntity> reflections) {
        Intrinsics.checkNotNullParameter(reflections, "reflections");
        BaseActivity activity = mAct;
        Intrinsics.checkNotNullExpressionValue(activity, "mAct");
        // Builds a new adapter for every delivered list instead of updating the old one, with this
        // fragment receiving row clicks.
        reflectionAdapter = new ReflectionListAdapter(activity, this, reflections);
        RecyclerView recyclerView = (RecyclerView) findCachedView(
            ViewIds.staff_reflections_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "staff_reflections_recycler_view");
        ReflectionListAdapter reflectionListAdapter = reflectionAdapter;
        if (reflectionListAdapter != null) {
            recyclerView.setAdapter(reflectionListAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public void onBarRightClick() {
        Intent intent = new Intent(mAct, ReflectionActivity.class);
        // Uses request code 0, though onActivityResult reloads on any OK result whatever its code.
        startActivityForResult(intent, 0);
    }
}
