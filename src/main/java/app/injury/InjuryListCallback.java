/*
 * Shows a fetched injury list. On a response it hands the body to the presenter's view and then
 * dismisses progress. On failure it only dismisses progress. Nothing happens while the presenter
 * has no view.
 */
package app.injury;

import au.com.dortelio.entity.InjuryEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

import java.util.List;

public class InjuryListCallback extends BaseCallback<List<InjuryEntity>> {

    public final InjuryPresenter presenter;

    public InjuryListCallback(InjuryPresenter injuryPresenter) {
        this.presenter = injuryPresenter;
    }

    @Override
    public void onResponse(retrofit2.Call<List<InjuryEntity>> call, Response<List<InjuryEntity>> response) {
        if (presenter.view == null) return;

        presenter.view.showInjuries(response.body());
        presenter.view.dismissProgress();
    }

    @Override
    public void onFailure(retrofit2.Call<List<InjuryEntity>> call, Throwable t) {
        if (presenter.view == null) return;

        presenter.view.dismissProgress();
    }
}
