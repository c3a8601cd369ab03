/*
 * Retrofit callback that closes the ResultPresenter's progress on any outcome and forwards the
 * result string of a successful body. Nothing happens when no view is attached.
 */
package app.network;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public class BaseEntityCallback extends BaseCallback<BaseEntity> {

    public final ResultPresenter presenter;

    public BaseEntityCallback(ResultPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // Failure carries no message to the view; only progress is closed.
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (presenter.view == null) {
            return;
        }
        // Progress closes before showResult, the order ResultView expects.
        presenter.view.dismissProgress();
        // The result is shown only when response.body() is non-null; progress is closed in either case.
        if (response.body() != null) {
            presenter.view.showResult(response.body().getResult());
        }
    }
}
