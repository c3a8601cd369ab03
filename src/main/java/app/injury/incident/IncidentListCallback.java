package app.injury.incident;

import au.com.dortelio.entity.InjuryEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

import java.util.List;
import java.util.Objects;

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
        // A null response.body() throws NullPointerException instead of reaching the view, after
        // progress is already dismissed.
        presenter.view.showIncidents(Objects.requireNonNull(response.body()));
    }
}
