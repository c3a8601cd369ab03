/*
 * Shows the free-text field for an other nature of injury while its checkbox is checked and hides
 * it otherwise. When the field appears, focus moves into it.
 */
package app.injury.form;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.ids.ViewIds;

public final class NatureOtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity's view cache must hold the field under this id, because the result is cast and
     * used without a null check.
     */
    public final InjuryReportActivity activity;

    public NatureOtherCheckListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Focus is requested after the visibility changes, and only when the box is checked
        // and the field is shown.
        EditText natureOther = (CustomEditText) activity.findCachedViewById(ViewIds.injury_report_edt_nature_other);
        // GONE rather than INVISIBLE, so the hidden field takes no layout space.
        natureOther.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            ((CustomEditText) activity.findCachedViewById(ViewIds.injury_report_edt_nature_other)).requestFocus();
        }
    }
}
