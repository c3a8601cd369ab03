package app.garnoto.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.GarnoToEntity;

import java.util.List;

import r.o.d.p_2;
import r.o.d.x_2;

/**
 * Builds one GarnoToFragment per entity, and the page count always equals the list size.
 */
public final class GarnoToPagerAdapter extends x_2 {

    public final List<GarnoToEntity> goals;

    public GarnoToPagerAdapter(p_2 fm, List<? extends GarnoToEntity> goals) {
        super(fm, 1);
        // The cast does not copy, so later changes to the caller's list change the pages.
        this.goals = (List<GarnoToEntity>)goals;
    }

    @Override
    public Fragment m(int position) {
        GarnoToEntity s = this.goals.get(position);
        Fragment garnoToFragment = new GarnoToFragment();
        Bundle bundle = new Bundle();
        // The key must match the one bindGarnoTo reads back.
        bundle.putSerializable("BUNDLE_CHILD_GOAL",s);
        garnoToFragment.B3(bundle);
        return garnoToFragment;
    }

    @Override
    public int c() {
        return this.goals.size();
    }

    @Override
    public CharSequence e(int position) {
        return null;
    }
}
