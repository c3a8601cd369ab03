/*
 * Reports to the care view whether the care request added a record. Progress is hidden first, then
 * a failure or any result other than "added" shows false. Nothing happens once the presenter has
 * no view.
 */
package app.care;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;

public final class CareCallback extends BaseCallback<BaseEntity> {
    public final CarePresenter presenter;

    public CareCallback(CarePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        if (null == presenter.view) {
            return;
        }
        presenter.view.dismissProgress();
        presenter.view.showAdded(false);
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (null == presenter.view) {
            return;
        }
        presenter.view.dismissProgress();
        BaseEntity body = response.body();
        // A null body or a null result compares unequal to "added", so both give false.
        presenter.view.showAdded(Objects.equals(body != null ? body.getResult() : null, "added"));
    }
}
