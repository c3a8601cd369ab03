/*
 * View contract for the medication screen: the medication list plus witness and staff signature
 * states.
 */
package app.medication;

import au.com.dortelio.entity.MedicationEntity;

import app.base.ViewModelView;

import java.util.List;

public interface MedicationView extends ViewModelView {
    void showMedications(List<? extends MedicationEntity> medications);

    void showSignatureState(boolean witnessSigned, boolean staffSigned);
}
