package app.medication;

import au.com.dortelio.entity.MedicationEntity;

import app.base.BaseViewModel;
import app.base.callback.ApiClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Holds the MedicationView; callbacks skip updates while it is null.
 */
public final class MedicationPresenter extends BaseViewModel<MedicationView> {

    /**
     * A parent signs the record; staff add one administration with its two signatures. The reply
     * goes to MedicationUpdateCallback, which tells the two apart by the signing flag.
     */
    public final void submitMedicationAdmin(boolean isParent, String medicationId, MedicationEntity.Administered administered) {
        JsonObject medication = new JsonObject();
        medication.addProperty("Id", medicationId);
        medication.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        medication.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        medication.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        if (isParent) {
            // The parent's signature arrives in the staff signature slot of the record.
            medication.addProperty("ParentSignature", administered.getStaffSignature());
            medication.addProperty("Acknowledgement", UserNameKt.getFullName());
        } else {
            administered.setStaffId(CustomPreferences.getString("pref_user_id", ""));
            administered.setStaffName(UserNameKt.getFullName());
            medication.add("Administered", new Gson().toJsonTree(administered));
        }
        JsonObject body = new JsonObject();
        body.add("medication", medication);
        new ApiClient().service.updateMedication(body).enqueue(new MedicationUpdateCallback(this, isParent));
    }
}
