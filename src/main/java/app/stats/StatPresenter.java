/*
 * Loads staff statistics for the stored centre and user and hands them to the view. loadStats
 * first calls onViewReady, then enqueues a Retrofit call. On a reply, its anonymous callback
 * dismisses progress and shows the body; on failure it only dismisses progress.
 */
package app.stats;

import au.com.dortelio.entity.StatEntity;

import app.base.callback.BaseCallback;
import app.base.callback.ReportServiceClient;
import app.net.service.UserApi;
import app.base.BaseViewModel;
import app.util.CustomPreferences;

import retrofit2.Call;
import retrofit2.Response;

public class StatPresenter extends BaseViewModel<StatView> {

    public void loadStats() {

        // view is used here without a null check, unlike in the callback, so loadStats needs an
        // attached view.
        view.onViewReady();

        ReportServiceClient reportServiceClient = new ReportServiceClient();
        UserApi dataService = reportServiceClient.reportDataService;

        // Each value defaults to "" when unset, and the request is still made.
        String centreID = CustomPreferences.getPreferences("pref_centre_id", "");
        String userID = CustomPreferences.getPreferences("pref_user_id", "");
        String userToken = CustomPreferences.getPreferences("pref_user_tkn", "");

        Call<StatEntity> call = dataService.getStaffStats(centreID, userID, userToken);
        call.enqueue(new BaseCallback<StatEntity>() {
            // The callback reads the presenter's view field when the reply arrives, so a view
            // detached meanwhile is seen as null and skipped.
            @Override
            public void onResponse(Call<StatEntity> call, Response<StatEntity> response) {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
                // A null body is passed to showStats as is.
                view.showStats(response.body());
            }

            @Override
            public void onFailure(Call<StatEntity> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
            }
        });
    }
}
