/*
 * Reacts to results from the report-media upload. A progress result moves the activity's progress
 * dialog. A finished upload either shows an error or copies stored preferences, form fields,
 * ticked nature boxes and signature URLs into the activity's injury object. That object is then
 * serialised with Gson, wrapped under an "injury" key and submitted through ApiClient, and
 * InjuryApiCallback passes the outcome to the activity's presenter. Every branch reads and writes
 * the activity's public fields and cached views directly, so these must be set up before results
 * arrive.
 */
package app.injury.form;

import android.os.Bundle;
import android.widget.CheckBox;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.us.R;

import app.ids.ViewIds;
import app.base.callback.ApiClient;
import app.receiver.CallbackResultReceiver.ResultListener;
import app.util.CustomPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Holds the activity whose public fields and cached views each branch reads and fills directly.
 */
public final class InjuryUploadCallback implements ResultListener {
    public final InjuryReportActivity activity;

    public InjuryUploadCallback(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            // Media upload finished
            case 201:
                final String url;
                // A false success flag means the media upload failed, so the report is neither
                // built nor sent.
                if (resultData.getBoolean("intent_upload_service_success")) {
                    // If the dialog was already dismissed, the result is dropped silently: no
                    // fields are copied and no request is made.
                    if (activity.dialogDismissed) return;
                    url = resultData.getString("intent_upload_service_media_url");
                } else {
                    activity.showError(R.string.injury_report_media_fails);
                    // Any exception from dismissing the loading dialog is swallowed, so the error
                    // path always ends in the return below.
                    try {
                        activity.loadingDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    return;
                }
                // Each setter has its own null check on injury; when injury is null every field
                // copy is skipped, while the checkbox loop and the request at the end still run.
                if (activity.injury != null)
                    activity.injury.setCentre(CustomPreferences.getPref(
                            "pref_centre_name", ""));
                if (activity.injury != null)
                    activity.injury.setCentreId(CustomPreferences.getPref(
                            "pref_centre_id", ""));
                if (activity.injury != null)
                    activity.injury.setStaffId(CustomPreferences.getPref(
                            "pref_user_id", ""));
                if (activity.injury != null)
                    activity.injury.setToken(CustomPreferences.getPref(
                            "pref_user_tkn", ""));
                // Only the first tagged child is recorded; get(0) throws IndexOutOfBoundsException
                // if taggedChildren is empty, though only when injury is non-null.
                if (activity.injury != null)
                    activity.injury.setChildId(activity.taggedChildren.get(0).getId());
                if (activity.injury != null)
                    activity.injury.setChild(activity.taggedChildren.get(0).getName());
                // Text fields are read through getCachedView and cast to CustomEditText;
                // String.valueOf turns the text into a plain string, so an empty field is stored
                // as an empty string.
                if (activity.injury != null)
                    activity.injury.setIncidentDate(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_incident_date)).getText()));
                if (activity.injury != null)
                    activity.injury.setLocation(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_incident_loc)).getText()));
                if (activity.injury != null)
                    activity.injury.setGeneralActivity(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_incident_activity)).getText()));
                if (activity.injury != null)
                    activity.injury.setInjuryTrauma(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_incident_cause)).getText()));
                if (activity.injury != null)
                    activity.injury.setIllness(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_incident_surrounding)).getText()));
                if (activity.injury != null)
                    activity.injury.setMissing(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_incident_missing)).getText()));
                if (activity.injury != null)
                    activity.injury.setTakenOrRemoved(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_incident_removed)).getText()));

                // Builds the nature list from ticked boxes in mCheckBoxes order, skipping unticked
                // ones. Example: ticked boxes labelled Burn and the injury_other label, with Bite
                // typed in the other field, give [Burn, Other - Bite] for a new report and [Burn,
                // Bite] when isEdit is true.
                final ArrayList<String> toAdd = new ArrayList<>();
                for (final CheckBox cb : activity.mCheckBoxes) {
                    if (!cb.isChecked()) continue;
                    String name = cb.getText().toString();
                    // The other box is recognised only by comparing its label with the
                    // injury_other string resource, so the label must match that text exactly.
                    if (name.equals(activity.getString(R.string.injury_other))) {
                        if (activity.isEdit)
                            name = String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_nature_other)).getText());
                        else
                            name = "Other - " + ((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_nature_other)).getText();
                    }
                    toAdd.add(name);
                }

                // An empty list is still set when no box is ticked.
                if (activity.injury != null) activity.injury.setAffected(toAdd);
                if (activity.injury != null)
                    activity.injury.setActionTaken(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_action_detail)).getText()));
                if (activity.injury != null)
                    activity.injury.setEmergencyServicesAttend(((CustomCheckbox) activity.getCachedView(ViewIds.injury_report_cb_action_service)).isChecked());
                if (activity.injury != null)
                    activity.injury.setMedicalAttention(((CustomCheckbox) activity.getCachedView(ViewIds.injury_report_cb_action_medical)).isChecked());
                if (activity.injury != null)
                    activity.injury.setActionTakenDetails(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_action_medical_details)).getText()));
                if (activity.injury != null)
                    activity.injury.setStepsTaken(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_action_medical_step)).getText()));

                if (activity.injury != null)
                    activity.injury.setParentNotified(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_parent)).getText()));
                if (activity.injury != null)
                    activity.injury.setParentNotifiedDateTime(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_parent_date)).getText()));
                if (activity.injury != null)
                    activity.injury.setDirectorNotified(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_director)).getText()));
                if (activity.injury != null)
                    activity.injury.setDirectorNotifiedDateTime(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_director_date)).getText()));
                if (activity.injury != null)
                    activity.injury.setOtherAgency(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_other)).getText()));
                if (activity.injury != null)
                    activity.injury.setOtherAgencyDateTime(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_other_date)).getText()));
                if (activity.injury != null)
                    activity.injury.setRegulatoryAuthority(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_regulatory)).getText()));
                if (activity.injury != null)
                    activity.injury.setRegulatoryAuthorityDateTime(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_noti_regulatory_date)).getText()));
                if (activity.injury != null)
                    activity.injury.setAdditionalNotes(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_additional_note)).getText()));
                if (activity.injury != null)
                    activity.injury.setWitnessName(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_witness_name)).getText()));
                // The signature URLs were stored by the signature uploads that started this media
                // upload; any URL that never arrived in its bundle is null here.
                if (activity.injury != null)
                    activity.injury.setWitnessSignature(activity.witnessSignatureUrl);
                if (activity.injury != null)
                    activity.injury.setPersonCompletingSignature(activity.staffSignatureUrl);
                // url is the uploaded media location taken from the success bundle above.
                if (activity.injury != null)
                    activity.injury.setMediaUrl(url);
                if (activity.injury != null)
                    activity.injury.setRpName(String.valueOf(((CustomEditText) activity.getCachedView(ViewIds.injury_report_edt_rp)).getText()));
                // The RP signature is set only when its URL is non-null and non-empty; otherwise
                // injury keeps whatever value it already had.
                if (!(activity.rpSignatureUrl == null || activity.rpSignatureUrl.length() == 0)) {
                    if (activity.injury != null)
                        activity.injury.setRpSignature(activity.rpSignatureUrl);
                }

                // A ticked box saves a draft ("yes"); an unticked one finalises the report ("no").
                if (activity.injury != null)
                    activity.injury.setDraft(((CustomCheckbox) activity.getCachedView(ViewIds.injury_cb_draft)).isChecked() ? "yes" : "no");

                // The presenter is cast from the activity's holder, so a different type there
                // throws ClassCastException; it lets InjuryApiCallback reach the view once the
                // network call returns.
                final InjuryReportPresenter presenter = (InjuryReportPresenter) activity.presenterHolder.presenter;
                // Gson serialises the injury object's fields into a JSON tree, which is sent as
                // {"injury": {...}} so the whole report travels under one key.
                final JsonElement injuryTree = new Gson().toJsonTree(activity.injury);
                final JsonObject body = new JsonObject();
                body.add("injury", injuryTree);
                // enqueue sends the request asynchronously; its outcome arrives later in
                // InjuryApiCallback, after this method has returned.
                new ApiClient().service.submitInjury(body).enqueue(new InjuryApiCallback(presenter));
                break;

            // Media upload progress
            case 200:
                // Bundle.getInt yields 0 when the progress key is absent, and the dialog then
                // shows 0.
                int progress = resultData.getInt("intent_upload_service_progress");
                activity.progressDialogHelper.setPercentage(progress);
                break;

            // Any other result code is ignored.
            default:
                break;
        }
    }
}
