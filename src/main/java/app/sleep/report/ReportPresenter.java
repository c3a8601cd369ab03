package app.sleep.report;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import com.google.gson.JsonObject;

/*
    This presenter acts as a brigde, communication center between view object and model.
 */
public final class ReportPresenter extends BaseViewModel<SleepReportView> {

    /**
     * Deletes one sleep check of a child. The row is already gone from the screen, so the result
     * is not shown.
     */
    public final void deleteSleepCheck(String reportId, String childId, String sleepCheckTime) {
        JsonObject sleepCheck = new JsonObject();
        sleepCheck.addProperty("Token", CustomPreferences.getPreference("pref_user_tkn", ""));
        sleepCheck.addProperty("StaffId", CustomPreferences.getPreference("pref_user_id", ""));
        sleepCheck.addProperty("CentreId", CustomPreferences.getPreference("pref_centre_id", ""));
        sleepCheck.addProperty("Id", reportId);
        sleepCheck.addProperty("ChildId", childId);
        sleepCheck.addProperty("Time", sleepCheckTime);
        JsonObject body = new JsonObject();
        body.add("sleepCheck", sleepCheck);
        new SleepServiceClient().sleepService.deleteSleepCheck(body).enqueue(new ReportCallback());
    }
}
