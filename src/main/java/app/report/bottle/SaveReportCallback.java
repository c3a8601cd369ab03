/*
 * Handles the reply to saving a bottle report. Whenever a view is attached, progress is hidden.
 * Only a successful status then shows the recorded text and calls onSaved. Network failures and
 * error statuses end silently after hiding progress.
 */
package app.report.bottle;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveReportCallback implements Callback<BaseEntity> {

    public final ReportPresenter presenter;

    public SaveReportCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (presenter.view == null) {
            return;
        }

        presenter.view.dismissProgress();
        // isSuccessful means a 2xx status; the body's result is never read here, unlike the
        // attendance and daily info callbacks.
        if (!response.isSuccessful()) {
            return;
        }
        // The success text goes through showError. This runs only for a successful HTTP status
        // code.
        presenter.view.showError(R.string.recorded);
        presenter.view.onSaved();
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }
}
