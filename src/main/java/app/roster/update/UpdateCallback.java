package app.roster.update;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import c0.Call;
import c0.Response;

import x.s.e_2;

/**
 * Passes update responses to the presenter's view. Each handler returns early when no view is
 * attached.
 */
public final class UpdateCallback extends BaseCallback<BaseEntity> {
    public final UpdatePresenter presenter;

    public UpdateCallback(UpdatePresenter presenter) {
        super();

        this.presenter = presenter;
    }

    @Override
    public void a(Call<BaseEntity> call, Throwable throwable) {
        if (null == presenter.view) {
            return;
        }

        presenter.view.dismissProgress();
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (null == presenter.view) {
            return;
        }

        // When the response has no body, null is passed in place of the result.
        presenter.view.showUpdated(e_2.e(((null != response.b)
                ? response.b.getResult()
                : null), "updated", false, 2));

        presenter.view.dismissProgress();
    }
}
