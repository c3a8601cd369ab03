/*
 * First step of loading the report: once the room's children arrive, it requests that room's
 * reports. The request uses the stored centre id, user id and token, and both lists go to
 * ReportGroupCallback. The view is touched directly only on failure, where progress is hidden.
 */
package app.sytalio.report;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.util.CustomPreferences;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class ReportLoadCallback extends BaseCallback<List<UserEntity>> {

    public final ReportPresenter presenter;
    public final String roomId;

    public ReportLoadCallback(ReportPresenter presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }


    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        // The body may be null; ReportGroupCallback then hides progress instead of building rows.
        List<UserEntity> users = response.body();
        // A new client is created for every response handled here.
        ApiService apiService = new SleepServiceClient().apiService;
        // Missing preferences fall back to empty strings, and those are still sent with the
        // request.
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        apiService.getSytalioReports(centreId, userId, token, roomId)
                .enqueue(new ReportGroupCallback(presenter, users));
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        RoomReportView viewModelView = presenter.view;
        if (viewModelView == null) return;
        viewModelView.dismissProgress();
    }
}
