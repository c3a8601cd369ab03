package app.injury;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.injurydetails.InjuryDetailFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class InjuryPagerAdapter extends FragmentStatePagerAdapter {

    public final List<InjuryEntity> injuries;

    /**
     * Holds the fragments currently instantiated, keyed by position. instantiateItem adds each page and
     * destroyItem removes it, so only live pages stay here.
     */
    public final SparseArray<BaseFragment> fragments;

    public InjuryPagerAdapter(FragmentManager fragmentManager, List<InjuryEntity> injuries) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is kept by reference, so getCount reports its current size as the page count.
        this.injuries = injuries;
        fragments = new SparseArray<>();
    }

    // Creates the detail page for the injury at the given position
    @Override
    public Fragment getItem(int position) {
        InjuryEntity injuryDetail = injuries.get(position);
        Fragment fragment = new InjuryDetailFragment();
        Bundle bundle = new Bundle();
        // The entity travels as a Serializable argument under this key, so InjuryEntity must stay
        // Serializable.
        bundle.putSerializable("INTENT_INJURY_REPORT", injuryDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return injuries.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    // -2 is the pager's "position none": pages are always recreated
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This cast throws ClassCastException if a page is not a BaseFragment.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
