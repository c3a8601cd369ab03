/*
 * Handles the result of an injury request answered with a BaseEntity. Any response sets the view's
 * loading state to true, passing the refreshOnSuccess flag fixed at construction. A failure only
 * dismisses progress. Both paths do nothing while the presenter has no view.
 */
package app.injury;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

public class InjuryCallback extends BaseCallback<BaseEntity> {

    public final InjuryPresenter presenter;
    public final boolean refreshOnSuccess;

    public InjuryCallback(InjuryPresenter injuryPresenter, boolean refreshOnSuccess) {
        this.presenter = injuryPresenter;
        this.refreshOnSuccess = refreshOnSuccess;
    }

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.setLoadingState(true, refreshOnSuccess);
    }

    @Override
    public void onFailure(retrofit2.Call<BaseEntity> call, Throwable t) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }
}
