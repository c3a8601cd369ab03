/*
 * Fetches a child's goals from the server during initPage and, once showChildGoals gets the list,
 * shows the goals in a pager. As each page is selected, the toolbar title becomes that goal's
 * title and the left and right arrows show or hide by position. mGoals is the state that
 * showChildGoals and onPageChange share, so onPageChange can run only after a list has been
 * stored. Views are found through findCachedView, which memoises findViewById results in
 * _$_findViewCache.
 */
package au.com.dortelio.ui.garnoto.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import app.ids.ViewIds;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.garnoto.ui.GarnoToCallback;
import app.garnoto.ui.GarnoToPagerAdapter;
import app.garnoto.ui.GarnoToPresenterHolder;
import app.garnoto.ui.GarnoToView;
import app.util.CustomPreferences;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.garnoto.addgoal.AddGarnoToActivity;
import au.com.dortelio.ui.view.DisablePagingViewPager;
import au.com.dortelio.us.R;

import butterknife.OnPageChange;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

public final class GarnoToActivity
        extends BaseViewModelActivity<GarnoToView, GarnoToPresenterHolder>
        implements GarnoToView {

    /**
     * Holds the goals in reversed order; it is set only by showChildGoals with a non-null list,
     * and reading it while still null throws.
     */
    public List<? extends GarnoToEntity> mGoals;
    /**
     * Maps a view id to its view and is created lazily on the first findCachedView call.
     */
    public HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_goal;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        btnBarLeft.setImageResource(R.drawable.ic_action_back);
        this.btnBarRight.setImageResource(R.drawable.ic_action_add);
        ImageButton btnBarRight = this.btnBarRight;
        // Throws NullPointerException if the right bar button was not bound by the base toolbar
        // setup.
        Intrinsics.checkNotNullExpressionValue(btnBarRight, "btnBarRight");
        // The right button gets the add icon but is left invisible.
        btnBarRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        bindView(this);
        // Here the child id is the last argument of getChildGoals, after the centre id, user id
        // and token, unlike the document request.
        String childDbId = getIntent().getStringExtra("intent_injury_child");
        GarnoToPresenterHolder presenter = (GarnoToPresenterHolder) viewModelHolder.viewModel;
        // Both the presenter and its view must be non-null, or these checks throw before any
        // request is made.
        Intrinsics.checkNotNull(presenter);
        GarnoToView view = (GarnoToView) presenter.view;
        Intrinsics.checkNotNull(view);
        view.onViewReady();
        ApiService client = new SleepServiceClient().service;
        Call<List<GarnoToEntity>> call = client.getChildGoals(CustomPreferences.getPrefs("pref_centre_id", ""), CustomPreferences.getPrefs("pref_user_id", ""), CustomPreferences.getPrefs("pref_user_tkn", ""), childDbId);
        // The request runs asynchronously, and GarnoToCallback is given the presenter.
        call.enqueue((Callback) new GarnoToCallback(presenter));
    }

    @Override
    public Class<GarnoToPresenterHolder> getViewModelClass() {
        return GarnoToPresenterHolder.class;
    }

    @Override
    public void showChildGoals(List<? extends GarnoToEntity> goals) {
        if (goals != null) {
            // The list is reversed in place, so the caller's list changes too: [A, B, C] becomes
            // [C, B, A] and page 0 shows C.
            Collections.reverse(goals);
            this.mGoals = goals;
        }
        FragmentManager fm = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
        List<? extends GarnoToEntity> currentGoals = this.mGoals;
        // A null argument keeps the earlier goals; if none were ever stored, this throws
        // UninitializedPropertyAccessException.
        if (currentGoals == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoals");
            throw null;
        }
        // A new adapter is built on each call, over the stored list and the activity's fragment
        // manager.
        GarnoToPagerAdapter pagerAdapter = new GarnoToPagerAdapter(fm, (List) currentGoals);
        DisablePagingViewPager viewPager = (DisablePagingViewPager) this.findCachedView(ViewIds.child_goal_view_pager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "child_goal_view_pager");
        viewPager.setAdapter(pagerAdapter);
        viewPager = (DisablePagingViewPager) this.findCachedView(ViewIds.child_goal_view_pager);
        // Paging is switched on only once the pager has an adapter.
        viewPager.setPagingEnabled(true);
        // Setting an adapter does not by itself trigger the page-selected listener, so the title
        // and arrows are set here for the page now shown.
        this.onPageChange();
    }

    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        // A missing view is also stored as null, and since a null entry looks the same as no
        // entry, the next call searches the layout again.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onBarRightClick() {
        // Opens the add-goal screen.
        this.startActivity(new Intent(this, AddGarnoToActivity.class));
    }

    /**
     * The page-selected binding for this id calls this method, and showChildGoals also calls it
     * directly.
     */
    @OnPageChange(value = {R.id.child_goal_view_pager}, callback = OnPageChange.Callback.PAGE_SELECTED)
    public final void onPageChange() {
        Collection collection = this.mGoals;
        if (collection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoals");
            throw null;
        }
        // With no goals, the title and arrows are left unchanged.
        if (collection == null || collection.isEmpty()) {
            return;
        }
        DisablePagingViewPager viewPager = (DisablePagingViewPager) this.findCachedView(ViewIds.child_goal_view_pager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "child_goal_view_pager");
        // The pager's current item indexes mGoals, which matches the adapter built from that same
        // list.
        int position = viewPager.getCurrentItem();
        TextView txtBarTitle = this.txtBarTitle;
        Intrinsics.checkNotNullExpressionValue(txtBarTitle, "txtBarTitle");
        List<? extends GarnoToEntity> goals = this.mGoals;
        if (goals != null) {
            txtBarTitle.setText(((GarnoToEntity) goals.get(position)).getTitle());
            goals = this.mGoals;
            if (goals == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoals");
                throw null;
            }
            // With a single goal, both arrows are GONE, so they take no space.
            if (goals.size() == 1) {
                ImageView imvLeft = (ImageView) this.findCachedView(ViewIds.child_goal_imv_left);
                Intrinsics.checkNotNullExpressionValue(imvLeft, "child_goal_imv_left");
                imvLeft.setVisibility(View.GONE);
                ImageView imvRight = (ImageView) this.findCachedView(ViewIds.child_goal_imv_right);
                Intrinsics.checkNotNullExpressionValue(imvRight, "child_goal_imv_right");
                imvRight.setVisibility(View.GONE);
            } else {
                DisablePagingViewPager pager = (DisablePagingViewPager) this.findCachedView(ViewIds.child_goal_view_pager);
                Intrinsics.checkNotNullExpressionValue(pager, "child_goal_view_pager");
                PagerAdapter adapter = pager.getAdapter();
                Intrinsics.checkNotNull(adapter);
                Intrinsics.checkNotNullExpressionValue(adapter, "child_goal_view_pager.adapter!!");
                ImageView rightArrow;
                ImageView imvToShow;
                // The last-page test comes first. For three goals: page 2 hides the right arrow
                // and shows the left one, page 0 shows the right and hides the left, and page 1
                // shows both.
                if (position == adapter.getCount() - 1) {
                    rightArrow = (ImageView) this.findCachedView(ViewIds.child_goal_imv_right);
                    Intrinsics.checkNotNullExpressionValue(rightArrow, "child_goal_imv_right");
                    rightArrow.setVisibility(View.INVISIBLE);
                    imvToShow = (ImageView) this.findCachedView(ViewIds.child_goal_imv_left);
                    Intrinsics.checkNotNullExpressionValue(imvToShow, "child_goal_imv_left");
                } else if (position == 0) {
                    rightArrow = (ImageView) this.findCachedView(ViewIds.child_goal_imv_right);
                    Intrinsics.checkNotNullExpressionValue(rightArrow, "child_goal_imv_right");
                    rightArrow.setVisibility(View.VISIBLE);
                    ImageView leftArrow = (ImageView) this.findCachedView(ViewIds.child_goal_imv_left);
                    Intrinsics.checkNotNullExpressionValue(leftArrow, "child_goal_imv_left");
                    leftArrow.setVisibility(View.INVISIBLE);
                    // The return skips the shared setVisibility below, because both arrows are
                    // already set for the first page.
                    return;
                } else {
                    ImageView leftArrow = (ImageView) this.findCachedView(ViewIds.child_goal_imv_left);
                    Intrinsics.checkNotNullExpressionValue(leftArrow, "child_goal_imv_left");
                    leftArrow.setVisibility(View.VISIBLE);
                    imvToShow = (ImageView) this.findCachedView(ViewIds.child_goal_imv_right);
                    Intrinsics.checkNotNullExpressionValue(imvToShow, "child_goal_imv_right");
                }

                // The image chosen in the last-page or middle branch is shown here.
                imvToShow.setVisibility(View.VISIBLE);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGoals");
            throw null;
        }
    }
}
