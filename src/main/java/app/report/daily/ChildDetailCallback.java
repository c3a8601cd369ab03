/*
 * Delivers a fetched child detail to the daily info view, then hides progress. A failure only
 * hides progress.
 */
package app.report.daily;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.ChildDetailEntity;

import retrofit2.Call;
import retrofit2.Response;

public class ChildDetailCallback extends BaseCallback<ChildDetailEntity> {

    public final DailyInfoPresenter presenter;

    public ChildDetailCallback(DailyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ChildDetailEntity> call, Response<ChildDetailEntity> response) {
        if (presenter.view == null) {
            return;
        }
        // Retrofit's body() is null for a non-2xx status, and that null goes to showChildDetail
        // unchanged.
        presenter.view.showChildDetail(response.body());
        presenter.view.dismissProgress();
    }

    @Override
    public void onFailure(Call<ChildDetailEntity> call, Throwable t) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }
}
