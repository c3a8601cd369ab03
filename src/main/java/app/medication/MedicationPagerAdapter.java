package app.medication;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.mvvm.base.BaseFragment;

import java.util.List;

import r.o.d.p_2;
import r.o.d.x_2;

import kotlin.jvm.internal.Intrinsics;

public final class MedicationPagerAdapter extends x_2 {
    public final List<MedicationEntity> medications;
    /**
     * Fragments currently instantiated, keyed by position; f adds entries and a removes them.
     */
    public final SparseArray<BaseFragment> fragments;

    @Override
    public Fragment m(int i) {
        // Each page gets a new detail fragment carrying its medication in the arguments bundle.
        MedicationEntity mMedication = medications.get(i);
        MedicationEntity medicationEntity = mMedication;
        MedicationDetailFragment medicationDetailFragment = new MedicationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_MEDICATION", medicationEntity);
        medicationDetailFragment.B3(bundle);
        return medicationDetailFragment;
    }

    public MedicationPagerAdapter(p_2 fm, List<? extends MedicationEntity> list) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(list, "mMedication");
        // The list is stored without copying, so later changes to it change the page count.
        this.medications = (List<MedicationEntity>) list;
        this.fragments = new SparseArray<>();
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // Drops the cached fragment before the base class destroys the page.
        fragments.remove(i);
        super.a(viewGroup, i, obj);
    }

    @Override
    public int c() {
        return medications.size();
    }

    /**
     * Pages have no titles.
     */
    @Override
    public CharSequence e(int i) {
        return null;
    }

    @Override
    public Object f(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        BaseFragment baseFragment = (BaseFragment) super.f(viewGroup, i);
        fragments.put(i, baseFragment);
        return baseFragment;
    }

}
