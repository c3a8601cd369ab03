/*
 * Retrofit callback for an info list request: a response hands the body to the presenter's
 * InfoListView and ends progress, while a failure only ends progress.
 */
package e.a.a.a.info;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import au.com.dortelio.entity.InfoEntity;

import retrofit2.Response;

import java.util.List;
import retrofit2.Call;

public class InfoListCallback extends BaseCallback<List<InfoEntity>> {

    public final InfoListPresenter presenter;

    @Override
    public void onFailure(Call<List<InfoEntity>> call, Throwable t) {
        t.getMessage();
        ViewModelView v = presenter.view;
        if (v != null) {
            ((InfoListView) v).dismissProgress();
        }
    }

    @Override
    public void onResponse(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        ViewModelView v = presenter.view;
        if (v != null) {
            ((InfoListView) v).showInfoList(response.body());
            presenter.view.dismissProgress();
        }
    }

    public InfoListCallback(InfoListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
