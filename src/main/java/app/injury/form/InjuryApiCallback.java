/*
 * Retrofit callback for the injury submission that passes the outcome to the presenter's view
 * through updateNatureOther: true with an empty message on a response, false with the exception
 * message on failure.
 */
package app.injury.form;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Response;
import retrofit2.Call;

public class InjuryApiCallback extends BaseCallback<BaseEntity> {
    public final InjuryReportPresenter presenter;

    public InjuryApiCallback(InjuryReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Nothing is reported when the presenter holds no view.
        if (presenter.view == null) return;
        presenter.view.updateNatureOther(true, "");
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        if (presenter.view == null) return;
        presenter.view.updateNatureOther(false, t.getMessage());
    }
}
