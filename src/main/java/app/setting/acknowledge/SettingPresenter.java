/*
 * Drives the setting screen for one document: getPolicy loads it through an RxJava stream, and
 * acknowledge posts an acknowledgement through a Retrofit call. User, centre and token values come
 * from stored preferences, with "" as the default. Load results go to SettingLoadConsumer and
 * SettingErrorConsumer, and the acknowledge reply goes to ackCallback. All three report back
 * through this presenter's view.
 */
package app.setting.acknowledge;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.util.CustomPreferences;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SettingPresenter
        extends BaseViewModel<SettingView> {

    /**
     * One callback is built per presenter and reused for every acknowledge call.
     */
    public final SettingAckCallback ackCallback = new SettingAckCallback(this);

    /**
     * Loads one centre policy. Its first entry goes to showSetting; an error only dismisses
     * progress.
     */
    public final void getPolicy(String policyId) {
        // A new client is built on each call. The request runs on the io scheduler and is observed
        // on the Android main thread, so the consumers touch the view from the main thread.
        new SleepServiceClient().reportService.getCentrePolicies(
                CustomPreferences.getPreference("pref_centre_id", ""), policyId,
                CustomPreferences.getPreference("pref_user_id", ""),
                CustomPreferences.getPreference("pref_user_tkn", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingLoadConsumer<>(this), new SettingErrorConsumer<>(this));
    }

    /**
     * Acknowledges a document that has no questions. A staff document is sent under "staff", any
     * other under "user" with the user type; the result goes to ackCallback.
     */
    public final void acknowledge(String docId, boolean isStaff) {
        // view is dereferenced without a null check, so acknowledge needs an attached view.
        view.onViewReady();
        JsonObject document = new JsonObject();
        // A missing preference defaults to "", so the request is still sent, with empty fields.
        document.addProperty("Id", CustomPreferences.getPreference("pref_user_id", ""));
        document.addProperty("Token", CustomPreferences.getPreference("pref_user_tkn", ""));
        document.addProperty("DocumentId", docId);
        document.addProperty("CentreId", CustomPreferences.getPreference("pref_centre_id", ""));
        document.addProperty("Surname", CustomPreferences.getPreference("pref_surname", ""));
        document.addProperty("Firstname", CustomPreferences.getPreference("pref_first_name", ""));
        JsonObject body = new JsonObject();
        ApiService service = new SleepServiceClient().sleepService;
        // For example, a staff body has the shape {"staff": {Id, Token, DocumentId, CentreId,
        // Surname, Firstname}}; a user body nests the same fields plus UserType under "user".
        if (isStaff) {
            body.add("staff", document);
            service.staffSubmitDocument(body).enqueue(ackCallback);
        } else {
            document.addProperty("UserType", CustomPreferences.getPreference("pref_user_type", ""));
            body.add("user", document);
            service.submitDocument(body).enqueue(ackCallback);
        }
    }
}
