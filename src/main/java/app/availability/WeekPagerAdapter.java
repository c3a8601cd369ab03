/*
 * Pager adapter that creates a new CasualWeekFragment for each entry of the weeks list and passes
 * that week to it as a serialized argument.
 */
package app.availability;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.GarnoToEntity;

import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class WeekPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list passed in is kept rather than copied, so after it changes the pager only picks up
     * the new count once notifyDataSetChanged is called.
     */
    public final List<GarnoToEntity> weeks;

    public WeekPagerAdapter(FragmentManager fm, List<? extends GarnoToEntity> weeks) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.weeks = (List<GarnoToEntity>) weeks;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 0 for a null list, so the pager asks for no items then. The bundle key
        // must match the one CasualWeekFragment reads.
        GarnoToEntity week = Objects.requireNonNull(weeks).get(position);
        Fragment fragment = new CasualWeekFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_CASUAL_WEEK", week);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return null != weeks ? weeks.size() : 0;
    }
}
