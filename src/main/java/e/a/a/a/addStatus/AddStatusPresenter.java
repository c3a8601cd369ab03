package e.a.a.a.addStatus;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Binds the base view model to AddStatusView for the status observers.
 */
public final class AddStatusPresenter extends BaseViewModel<AddStatusView> {

    /**
     * Sends the new status of the hazard log entry; the status observers end progress and report
     * the result.
     */
    public final void addStatus(String logId, String status) {
        if (view != null) {
            view.onViewReady();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("Id", logId);
        entry.addProperty("Status", status);
        entry.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        entry.addProperty("StaffId", CustomPreferences.getString("pref_user_id", ""));
        entry.addProperty("Staff", UserNameKt.getFullName());
        entry.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        // Like a new entry, the update is wrapped under a "log" key.
        JsonObject body = new JsonObject();
        body.add("log", entry);
        new SleepServiceClient().reportService.updateHazard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddStatusSuccessObserver<>(this), new AddStatusErrorObserver<>(this));
    }
}
