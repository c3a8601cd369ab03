/*
 * Retrofit callback that shows only the first info entry of the response on the presenter's
 * ChildInfoView, and only when a view is attached.
 */
package e.a.a.a.parentcontact;

import au.com.dortelio.entity.InfoEntity;

import app.base.callback.BaseCallback;

import retrofit2.Response;

import java.util.List;
import retrofit2.Call;

public class ChildInfoCallback extends BaseCallback<List<InfoEntity>> {

    public final ChildInfoPresenter presenter;

    @Override
    public void onResponse(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        if (this.presenter.view == null) {
            return;
        }
        // A null or empty body leaves the view unchanged; entries after the first are ignored.
        if (response.body() != null && response.body().size() != 0) {
            InfoEntity info = response.body().get(0);
            this.presenter.view.showInfo(info);
        }
    }

    public ChildInfoCallback(ChildInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
