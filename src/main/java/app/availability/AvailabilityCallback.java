/*
 * Handles the day-availability request for the availability screen. A failure only hides progress,
 * while a success first hands the response body to the presenter's attached view and then hides
 * progress. Each step checks the presenter's view, so no UI work happens once it is null.
 */
package app.availability;

import au.com.dortelio.entity.DayAvailabilityEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public final class AvailabilityCallback extends BaseCallback<List<DayAvailabilityEntity>> {
    public final AvailabilityPresenter presenter;

    public AvailabilityCallback(AvailabilityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<List<DayAvailabilityEntity>> call, Throwable t) {
        AvailabilityView view = presenter.view;
        if (null != view) {
            view.dismissProgress();
        }
    }

    @Override
    public void onResponse(Call<List<DayAvailabilityEntity>> call, Response<List<DayAvailabilityEntity>> response) {
        AvailabilityView view = presenter.view;
        if (null != view) {
            view.showAvailability(response.body());
        }
        // The view is read again, so dismissProgress goes to whatever view is attached after
        // showAvailability returns.
        view = presenter.view;
        if (null != view) {
            view.dismissProgress();
        }
    }
}
