/*
 * Fragment that shows one week's date range, taken from the serializable argument stored under
 * "BUNDLE_CASUAL_WEEK" by WeekPagerAdapter.
 */
package app.availability;

import android.os.Bundle;
import android.view.View;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;

public final class CasualWeekFragment extends BaseFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_casaul_week;
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            // With no arguments there is no week to show, so the view keeps its layout text.
            return;
        }
        GarnoToEntity week = (GarnoToEntity) bundle.getSerializable("BUNDLE_CASUAL_WEEK");
        if (null != week) {
            View root = getView();
            CustomTextView casualWeekTv = null == root ? null : (CustomTextView) root.findViewById(ViewIds.casual_week_tv);
            // Start and end are joined by " - "; for example start "Mon" and end "Fri" give "Mon -
            // Fri".
            casualWeekTv.setText(String.format("%s - %s", week.getStartDate(), week.getEndDate()));
        }
    }
}
