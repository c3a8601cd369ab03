/*
 * Passes a fetched list of injury reports to the incident list view after dismissing its progress.
 * Nothing happens when no view is attached.
 */
package app.injury.incident;

import au.com.dortelio.entity.InjuryEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

import java.util.List;

/**
 * Only onResponse is overridden, so failures get whatever handling BaseCallback supplies.
 */
public final class IncidentListCallback extends BaseCallback<List<InjuryEntity>> {
    public final IncidentListPresenter presenter;

    public IncidentListCallback(IncidentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<List<InjuryEntity>> call, Response<List<InjuryEntity>> response) {
        IncidentListView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
        // A null response.body(), as for an error status, shows nothing; progress is already
        // dismissed.
        if (response.body() != null) {
            presenter.view.showIncidents(response.body());
        }
    }
}
