package e.a.a.a.m1.notesave;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import com.google.gson.JsonObject;

/**
 * View model for saving a note; its callbacks null-check the view before use.
 */
public final class SaveNotePresenter extends BaseViewModel<SaveNoteView> {

    /**
     * Saves the note for the child together with the uploaded media URL. The result comes back
     * through SaveNoteCallback.
     */
    public final void saveNote(String childId, String childName, String note, String mediaUrl) {
        JsonObject jsonObject = new JsonObject();
        // Preference values default to "" when unset, so those fields are sent empty.
        jsonObject.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        jsonObject.addProperty("Notes", note);
        jsonObject.addProperty("StaffId", CustomPreferences.getString("pref_user_id", ""));
        jsonObject.addProperty("MediaUrl", mediaUrl);
        jsonObject.addProperty("Child", childName);
        jsonObject.addProperty("ChildId", childId);
        jsonObject.addProperty("Staff", UserNameKt.getFullName());
        jsonObject.addProperty("Centre", CustomPreferences.getString("pref_centre_name", ""));
        jsonObject.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        JsonObject requestJson = new JsonObject();
        // The server receives these fields nested under a "notes" key.
        requestJson.add("notes", jsonObject);
        new SleepServiceClient().sleepService.addNote(requestJson).enqueue(new SaveNoteCallback(this));
    }
}
