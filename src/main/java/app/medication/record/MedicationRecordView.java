/*
 * Told by MedicationRecordCallback whether a medication record was saved.
 */
package app.medication.record;

import app.base.ViewModelView;

public interface MedicationRecordView extends ViewModelView {

    void showRecorded(boolean success);
}
