/*
 * Handles the booking request. On success the server's result string is shown on the attached view
 * and progress is then hidden; on failure progress is only hidden.
 */
package app.availability;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;

public final class BookingCallback extends BaseCallback<BaseEntity> {
    public final AvailabilityPresenter presenter;

    public BookingCallback(AvailabilityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        AvailabilityView view = presenter.view;
        if (null != view) {
            view.dismissProgress();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        AvailabilityView view = presenter.view;
        if (null != view) {
            BaseEntity body = response.body();
            // A null body, which Retrofit gives for an unsuccessful response, or a null result
            // skips showResult, but progress is still dismissed below.
            if (Objects.nonNull(body) && Objects.nonNull(body.getResult())) {
                view.showResult(body.getResult());
            }
        }
        // Read again so the dismissal reaches the view attached after showResult returns.
        view = presenter.view;
        if (null != view) {
            view.dismissProgress();
        }
    }
}
