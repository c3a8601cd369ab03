package e.a.a.a.report;

import java.util.ArrayList;
import java.util.List;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.ReportEntity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to loading the sunscreen reports: progress ends and the reports (an empty list when the
 * body is missing) go to the view. A failure only ends the progress.
 */
public final class ReportsLoadCallback extends BaseCallback<List<ReportEntity>> {
    public final SunscreenDetailViewModel viewModel;

    public ReportsLoadCallback(SunscreenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        SunscreenDetailView view = viewModel.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
        List<ReportEntity> body = response.body();
        view.onReportsChanged(body == null ? new ArrayList<ReportEntity>() : new ArrayList<>(body));
    }

    @Override
    public void onFailure(Call<List<ReportEntity>> call, Throwable t) {
        if (viewModel.view != null) {
            viewModel.view.dismissProgress();
        }
    }
}
