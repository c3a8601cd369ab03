/*
 * Reports the result of an update request to UpdatePresenter's view and ends its progress display,
 * doing nothing when no view is attached.
 */
package app.roster.update;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.text.StringsKt;

public final class UpdateCallback extends BaseCallback<BaseEntity> {
    public final UpdatePresenter presenter;

    public UpdateCallback(UpdatePresenter presenter) {
        super();

        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable throwable) {
        if (null == presenter.view) {
            return;
        }

        presenter.view.dismissProgress();
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (null == presenter.view) {
            return;
        }

        // True only for a body whose result is exactly "updated", case included; a missing body
        // gives false.
        presenter.view.showUpdated(StringsKt.equals(((null != response.body())
                ? response.body().getResult()
                : null), "updated", false));

        // Progress is dismissed only after the result has been shown.
        presenter.view.dismissProgress();
    }
}
