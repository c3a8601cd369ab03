/*
 * Binds one GarnoToEntity, read from the fragment's arguments, into the fragment_child_goal
 * layout. Start and end dates are always set; each of ten goal texts and the initial comment are
 * set only when non-empty, and then their row is made visible. Every view is reached through
 * findCachedView, which memoises lookups against the current root view.
 */
package app.garnoto.ui;

import android.view.View;

import app.ids.ViewIds;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import java.util.HashMap;

/**
 * Shows one GarnoToEntity taken from its arguments, one goal per page.
 */
public final class GarnoToFragment extends BaseFragment {

    /**
     * Keyed by view id. onDestroyView clears it, so later lookups call findViewById again.
     */
    public HashMap viewCache;

    /**
     * This layout must contain every ViewIds view that initViews looks up, or the casts and
     * setText calls have nothing to act on.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_child_goal;
    }

    @Override
    public void initViews() {
        // The key must match the one GarnoToPagerAdapter writes; if no entity is stored, nothing
        // is bound.
        GarnoToEntity goal = (GarnoToEntity)getArguments().getSerializable("BUNDLE_CHILD_GOAL");
        // With no entity stored, every view keeps what the layout defines.
        if(goal != null){


            ((CustomTextView)findCachedView(ViewIds.child_goal_tv_start_date)).setText(goal.getStartDate());
            ((CustomTextView)findCachedView(ViewIds.child_goal_tv_end_date)).setText(goal.getEndDate());

            // Null and empty strings both count as absent. Only a non-empty goal gets its text set
            // and its row shown; an absent goal leaves its row as the layout defines it.
            if(goal.getGoal1() != null && goal.getGoal1().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal1)).setText(goal.getGoal1());
                findCachedView(ViewIds.child_goal_ll_goal1).setVisibility(View.VISIBLE);
            }

            // Goals two to ten repeat the same check with their own text and row ids; for example,
            // a goal2 of "" leaves child_goal_ll_goal2 untouched.
            if(goal.getGoal2() != null && goal.getGoal2().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal2)).setText(goal.getGoal2());
                findCachedView(ViewIds.child_goal_ll_goal2).setVisibility(View.VISIBLE);
            }

            if(goal.getGoal3() != null && goal.getGoal3().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal3)).setText(goal.getGoal3());
                findCachedView(ViewIds.child_goal_ll_goal3).setVisibility(View.VISIBLE);
            }

            if(goal.getGoal4() != null && goal.getGoal4().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal4)).setText(goal.getGoal4());
                findCachedView(ViewIds.child_goal_ll_goal4).setVisibility(View.VISIBLE);
            }

            if(goal.getGoal5() != null && goal.getGoal5().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal5)).setText(goal.getGoal5());
                findCachedView(ViewIds.child_goal_ll_goal5).setVisibility(View.VISIBLE);
            }

            if(goal.getGoal6() != null && goal.getGoal6().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal6)).setText(goal.getGoal6());
                findCachedView(ViewIds.child_goal_ll_goal6).setVisibility(View.VISIBLE);
            }

            // The order of these blocks does not matter, since each touches only its own pair of
            // views.
            if(goal.getGoal7() != null && goal.getGoal7().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal7)).setText(goal.getGoal7());
                findCachedView(ViewIds.child_goal_ll_goal7).setVisibility(View.VISIBLE);
            }

            if(goal.getGoal8() != null && goal.getGoal8().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal8)).setText(goal.getGoal8());
                findCachedView(ViewIds.child_goal_ll_goal8).setVisibility(View.VISIBLE);
            }

            if(goal.getGoal9() != null && goal.getGoal9().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal9)).setText(goal.getGoal9());
                findCachedView(ViewIds.child_goal_ll_goal9).setVisibility(View.VISIBLE);
            }

            if(goal.getGoal10() != null && goal.getGoal10().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_goal10)).setText(goal.getGoal10());
                findCachedView(ViewIds.child_goal_ll_goal10).setVisibility(View.VISIBLE);
            }

            // The initial comment follows the same rule, using the comment text view and its row.
            if(goal.getInitialComments() != null && goal.getInitialComments().length() > 0){
                ((CustomTextView)findCachedView(ViewIds.child_goal_tv_comment)).setText(goal.getInitialComments());
                findCachedView(ViewIds.child_goal_ll_comment).setVisibility(View.VISIBLE);
            }

        }
    }

    // Looks up a view by id in the fragment's root view, caching each result
    public View findCachedView(int resId) {
        View view;
        // The map is created on the first lookup, so it stays null until a view is requested.
        if (viewCache == null)
            viewCache = new HashMap();

        // Keys are autoboxed Integer ids, and a cached entry skips the tree search entirely.
        view = (View) viewCache.get(resId);
        if (view == null) {
            // If the root view is null, this returns null and leaves the cache unchanged.
            if (getView() == null)
                return null;

            // A miss searches the current root view, and whatever findViewById returns is stored,
            // null included. A later call with the same id then comes from the map until it is
            // cleared.
            view = getView().findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rather than replacing the map keeps the instance. The cached views belong to
        // the destroyed hierarchy and must not be handed out for the next one.
        if (viewCache != null)
            viewCache.clear();
    }
}
