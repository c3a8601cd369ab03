package unnamed;

import android.widget.CompoundButton;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

/**
 * The "medical attention" (index 0) and "emergency services" (index 1) boxes of the injury
 * report: ticking either shows the action details field, and it hides again when both are clear.
 */
public final class ActionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final InjuryReportActivity activity;

    public ActionCheckListener(int index, InjuryReportActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        InjuryReportActivity.updateMedicalDetailsVisibility(activity);
    }
}
