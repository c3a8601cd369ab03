/*
 * Pages a child's daily information across 42 positions. Each position becomes a
 * ChildDailyInfoFragment that receives the child id and a date derived from the shared calendar
 * and that position. Fragments the pager has instantiated are also kept in a sparse array by
 * position, and they leave it when the pager destroys them.
 */
package app.childdetail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.base.list.BaseViewModelFragment;
import app.util.AppUtils;

import java.util.Calendar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ChildDetailPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds only the fragments that are alive now. instantiateItem adds them and destroyItem
     * removes them, so a position absent here has no live page.
     */
    public final SparseArray<BaseViewModelFragment<?, ?>> fragmentCache;
    public final Calendar calendar;

    public final String childId;

    public ChildDetailPagerAdapter(FragmentManager fm, Calendar calendar,String childId) {
        // With this behaviour only the page on screen is resumed, and its neighbours stay in the
        // started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.calendar = calendar;
        this.childId = childId;
        this.fragmentCache = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        String childId = this.childId;
        // The page's date depends on both the shared calendar and the position, so moving the
        // calendar changes which dates the pages load.
        String date = AppUtils.formatCalendarDate(calendar, position);
        Fragment fragment = new ChildDailyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail_child_date", date);
        bundle.putString("detail_child_id", childId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        // A fixed 6 × 7 = 42 pages, whatever the calendar holds.
        return 6 * 7;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every page the superclass returns, including restored ones, to be a
        // BaseViewModelFragment.
        BaseViewModelFragment fragment = (BaseViewModelFragment) super.instantiateItem(container, position);
        this.fragmentCache.put(position, fragment);
        return fragment;

    }
}
