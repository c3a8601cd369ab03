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

import r.o.d.u_2;

/**
 * Pager with one tab per string resource id in tabIds. Every tab is a StaffDiaryFragment.
 */
public final class TaskPagerAdapter extends u_2 {
    public final Context context;
    public final List<Integer> tabIds;
    public final SparseArray<BaseFragment> fragments;

    public TaskPagerAdapter(
            final Context context,
            final FragmentManager fm,
            final List<Integer> items
    ) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(items, "items");

        this.context = context;
        this.tabIds = items;
        this.fragments = new SparseArray<>();
    }


    @Override
    public void a(final ViewGroup container, final int position, final Object obj) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // Drops the cached fragment for this position, so the cache holds only pages created by f.
        this.fragments.remove(position);
        super.a(container, position, obj);
    }

    @Override
    public int c() {
        // The page count equals the number of tab ids.
        return this.tabIds.size();
    }

    @Override
    public Fragment m(final int position) {
        final Fragment fragment;
        final boolean isTaskScreen;
        // Position 0 is the diary tab. Every other position opens the task screen.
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
        fragment.B3(bundle);
        return fragment;
    }

    @Override
    public CharSequence e(final int position) {
        // Tab ids are string resource ids and are used as the titles.
        return this.context.getString(this.tabIds.get(position));
    }

    @Override
    public Object f(final ViewGroup container, final int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        final BaseFragment fragment = (BaseFragment) super.f(container, position);
        // Caches the fragment by position. It is removed again in a.
        this.fragments.put(position, fragment);
        return fragment;
    }
}
