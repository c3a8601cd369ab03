/*
 * Supplies the pages of a tabbed diary screen: one StaffDiaryFragment per tab id, titled by the
 * string resource at that id. Position 0 gets BUNDLE_IS_TASK_SCREEN false, and every other
 * position gets true. Fragments the pager instantiates are cached by position in a SparseArray and
 * removed when the pager destroys them.
 */
package app.diary.assign;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import au.com.dortelio.mvvm.base.BaseFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentPagerAdapter;

public final class TaskPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    /**
     * String resource ids; their count sets the page count and each one supplies a tab title.
     */
    public final List<Integer> tabIds;
    public final SparseArray<BaseFragment> fragments;

    public TaskPagerAdapter(
            final Context context,
            final FragmentManager fm,
            final List<Integer> items
    ) {
        // With this behavior only the visible page reaches RESUMED, and the others stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(items, "items");

        this.context = context;
        this.tabIds = items;
        this.fragments = new SparseArray<>();
    }


    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Drops the cached fragment for this position, so the cache holds only pages created by instantiateItem.
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.tabIds.size();
    }

    @Override
    public Fragment getItem(final int position) {
        final Fragment fragment;
        final boolean isTaskScreen;
        // default is listed first, but only position 0 matches case 0; for three tabs, 0 gets
        // false and 1 and 2 get true.
        switch (position) {
            default:
                isTaskScreen = true;
                fragment = new StaffDiaryFragment();
                break;
            case 0:
                isTaskScreen = false;
                fragment = new StaffDiaryFragment();
                break;
        }
        final Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_IS_TASK_SCREEN", isTaskScreen);
        // Arguments are set before the fragment is returned, so they are in place before the pager
        // adds it.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return this.context.getString(this.tabIds.get(position));
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // FragmentPagerAdapter reuses a fragment it already holds for this position. The cast
        // requires every page to be a BaseFragment.
        final BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        // Caches the fragment by position. It is removed again in destroyItem.
        this.fragments.put(position, fragment);
        return fragment;
    }
}
