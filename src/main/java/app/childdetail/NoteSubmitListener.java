/*
 * Sends the note typed in the child note dialog. On a click it checks the input, builds a JSON
 * payload from the child, the stored staff and centre preferences, and the note text, and then
 * enqueues an add-note request. The reply goes to the presenter's shared noteCallback. The dialog
 * closes straight after the request is queued.
 */
package app.childdetail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import au.com.dortelio.ui.childdetail.ChildDetailFragment;

import com.google.gson.JsonObject;

import app.base.callback.SleepServiceClient;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.UserNameKt;

public final class NoteSubmitListener implements View.OnClickListener {

    public final ChildDetailFragment fragment;
    public final EditText noteInput;
    public final AlertDialog dialog;


    public NoteSubmitListener(ChildDetailFragment fragment,EditText noteInput,AlertDialog dialog) {
        this.fragment = fragment;
        this.noteInput = noteInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent and the dialog stays open unless the required-field check on the note
        // passes.
        if (AppUtils.validateRequired(noteInput)) {
            // The fragment's presenter has to be a ChildDetailPresenter, because its noteCallback
            // receives the reply.
            ChildDetailPresenter presenter = (ChildDetailPresenter)fragment.viewModelHelper.presenter;

            String childId = fragment.child.getId();
            String childName = fragment.child.getName();
            String note = noteInput.getText().toString();
            // The view is notified before the payload is built, matching what submitAttendance
            // does before its request.
            presenter.view.onViewReady();
            JsonObject jsonObject = new JsonObject();
            String tkn = CustomPreferences.getString("pref_user_tkn","");
            jsonObject.addProperty("Token",tkn);
            jsonObject.addProperty("Notes",note);
            String userId = CustomPreferences.getString("pref_user_id","");
            jsonObject.addProperty("StaffId",userId);
            jsonObject.addProperty("MediaUrl","");
            jsonObject.addProperty("Child",childName);
            jsonObject.addProperty("ChildId",childId);
            jsonObject.addProperty("Staff", UserNameKt.getFullName());
            String centreName = CustomPreferences.getString("pref_centre_name","");
            jsonObject.addProperty("Centre",centreName);
            String centreId = CustomPreferences.getString("pref_centre_id","");
            jsonObject.addProperty("CentreId",centreId);
            JsonObject requestJson = new JsonObject();
            // The payload is sent nested under a "notes" key.
            requestJson.add("notes", jsonObject);
            // A new client is created on every click.
            SleepServiceClient client = new SleepServiceClient();
            client.sleepService.addNote(requestJson).enqueue(presenter.noteCallback);
            // The dialog closes as soon as the request is queued, so the user sees the result only
            // through noteCallback's message.
            dialog.dismiss();
        }
    }
}
