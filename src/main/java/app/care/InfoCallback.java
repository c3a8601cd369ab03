/*
 * Delivers the info request's result to the care view: the body on success and null on failure.
 * Nothing is done once no view is attached, and progress is not touched.
 */
package app.care;

import au.com.dortelio.entity.InfoEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class InfoCallback extends BaseCallback<InfoEntity> {
    public final CarePresenter presenter;

    public InfoCallback(CarePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<InfoEntity> call, Throwable t) {
        if (null == presenter.view) {
            return;
        }
        presenter.view.showInfo(null);
    }

    @Override
    public void onResponse(Call<InfoEntity> call, Response<InfoEntity> response) {
        if (null == presenter.view) {
            return;
        }
        // An unsuccessful response also gives a null body here, so the view sees the same null as
        // on failure.
        presenter.view.showInfo(response.body());
    }
}
