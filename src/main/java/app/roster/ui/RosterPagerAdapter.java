/*
 * Pager adapter that creates one RosterFragment page per RosterEntity. It passes each roster to
 * its page in the arguments under BUNDLE_ROSTER and uses the roster's group title as the page
 * title.
 */
package app.roster.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.RosterEntity;

import java.util.Collection;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class RosterPagerAdapter extends FragmentStatePagerAdapter {
    public final List<RosterEntity> rosters;

    @Override
    public int getCount() {
        Collection collection = rosters;
        // A null or empty list gives zero pages, because the inner test yields 1 for either case
        // and 1 differs from 0, so the size is skipped. A three-item list gives 3.
        return (collection == null || collection.isEmpty() ? 1 : 0) == 0 ? rosters.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        List<RosterEntity> list = rosters;
        RosterEntity roster = list != null ? list.get(position) : null;
        Fragment fragment = new RosterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_ROSTER", roster);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        List<RosterEntity> list = rosters;
        if (list != null) {
            RosterEntity roster = list.get(position);
            if (roster != null) {
                return roster.getGroupTitle();
            }
        }

        return null;
    }

    public RosterPagerAdapter(FragmentManager fm, List<? extends RosterEntity> rosters) {
        // Behavior 1 tells FragmentStatePagerAdapter to resume only the fragment of the current
        // page.
        super(fm, 1);
        this.rosters = (List<RosterEntity>) rosters;
    }
}
