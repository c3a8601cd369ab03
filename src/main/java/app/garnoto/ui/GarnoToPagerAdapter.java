/*
 * Pages a list of GarnoToEntity, passing each entity to its page only through the fragment's
 * arguments. A state adapter can then rebuild a page from its saved arguments alone.
 */
package app.garnoto.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.GarnoToEntity;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Builds one GarnoToFragment per entity, and the page count always equals the list size.
 */
public final class GarnoToPagerAdapter extends FragmentStatePagerAdapter {

    public final List<GarnoToEntity> goals;

    public GarnoToPagerAdapter(FragmentManager fm, List<? extends GarnoToEntity> goals) {
        // Only the page on screen is resumed; off-screen pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The unchecked cast keeps the caller's own list, not a copy. If the list changes, the
        // pager must be notified.
        this.goals = (List<GarnoToEntity>)goals;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount()-1; with three goals, position 2 yields the third
        // entity.
        GarnoToEntity goal = this.goals.get(position);
        Fragment garnoToFragment = new GarnoToFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initViews reads back.
        bundle.putSerializable("BUNDLE_CHILD_GOAL",goal);
        garnoToFragment.setArguments(bundle);
        return garnoToFragment;
    }

    @Override
    public int getCount() {
        return this.goals.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No page has a title.
        return null;
    }
}
