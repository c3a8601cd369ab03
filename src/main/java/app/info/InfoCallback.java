/*
 * Retrofit callback for the info list request. On success it passes the body to the presenter's
 * attached view and hides progress; on failure it only hides progress. Both do nothing while no
 * view is attached.
 */
package app.info;

import au.com.dortelio.entity.InfoEntity;

import retrofit2.Response;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import java.util.List;

public class InfoCallback extends BaseCallback<List<InfoEntity>> {
    public final InfoPresenter presenter;

    public InfoCallback(InfoPresenter infoPresenter) {
        this.presenter = infoPresenter;
    }

    @Override
    public void onFailure(retrofit2.Call<List<InfoEntity>> call, Throwable th) {
        ViewModelView view = this.presenter.view;
        if (view != null) {
            ((InfoView) view).dismissProgress();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        ViewModelView view = presenter.view;
        if (view != null) {
            ((InfoView) view).showInfo(response.body());
            presenter.view.dismissProgress();
        }
    }

}
