package app.injury.form;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.ids.ViewIds;

public final class NatureOtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final InjuryReportActivity activity;

    public NatureOtherCheckListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ((CustomEditText) activity.findCachedViewById(ViewIds.injury_report_edt_nature_other)).requestFocus();
        // Focus is requested before the visibility changes, so an unchecked box still gives focus
        // to the field it then hides with GONE.
        EditText natureOther = (CustomEditText) activity.findCachedViewById(ViewIds.injury_report_edt_nature_other);
        natureOther.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
