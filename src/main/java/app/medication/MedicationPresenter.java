package app.medication;

import app.base.BaseViewModel;

/**
 * Holds the MedicationView; callbacks skip updates while it is null.
 */
public final class MedicationPresenter extends BaseViewModel<MedicationView> {
}
