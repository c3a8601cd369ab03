/*
 * Holds the MedicationRecordView that MedicationRecordCallback updates and declares no members of
 * its own.
 */
package app.medication.record;

import app.base.BaseViewModel;

public final class MedicationRecordPresenter extends BaseViewModel<MedicationRecordView> {

}
