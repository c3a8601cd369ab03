/*
 * Pager adapter showing one MedicationDetailFragment per entry of the given list. getItem builds a
 * new fragment carrying its medication as a serializable argument. instantiateItem and destroyItem
 * keep mFragments matched to the pages the superclass creates and tears down.
 */
package app.medication;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.mvvm.base.BaseFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MedicationPagerAdapter extends FragmentStatePagerAdapter {
    public final List<MedicationEntity> medications;
    /**
     * Fragments currently instantiated, keyed by position; instantiateItem adds entries and destroyItem removes them.
     */
    public final SparseArray<MedicationDetailFragment> mFragments;

    @Override
    public Fragment getItem(int i) {
        MedicationEntity medication = medications.get(i);
        MedicationDetailFragment medicationDetailFragment = new MedicationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_MEDICATION", medication);
        medicationDetailFragment.setArguments(bundle);
        return medicationDetailFragment;
    }

    public MedicationPagerAdapter(FragmentManager fm, List<? extends MedicationEntity> list) {
        // Mode 1 of FragmentStatePagerAdapter resumes only the current page's fragment.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(list, "mMedication");
        // The list is held, not copied, so later changes to it show through getCount and getItem.
        this.medications = (List<MedicationEntity>) list;
        this.mFragments = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        mFragments.remove(i);
        super.destroyItem(viewGroup, i, object);
    }

    @Override
    public int getCount() {
        return medications.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // No page has a title.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        // The superclass returns the fragment already made for this position, or one from getItem;
        // either way, it is recorded under that position.
        MedicationDetailFragment baseFragment = (MedicationDetailFragment) super.instantiateItem(viewGroup, i);
        mFragments.put(i, baseFragment);
        return baseFragment;
    }

}
