package app.injury.submit;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import retrofit2.Response;

import app.base.callback.BaseCallback;

public class InjurySubmitCallback extends BaseCallback<BaseEntity> {
    public final InjurySubmitPresenter presenter;

    public InjurySubmitCallback(InjurySubmitPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On failure the progress is dismissed and the user is told the request was not sent.
     */
    @Override
    public void onFailure(retrofit2.Call<BaseEntity> call, Throwable throwable) {
        InjurySubmitView view = presenter.view;
        if (view == null) {
            return;
        }
        view.dismissProgress();
        view.showError(R.string.booking_error);
    }

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
        InjurySubmitView view = presenter.view;
        // Needs a view; the message is shown only when response.body() is non-null.
        if (view != null) {
            view.dismissProgress();
            if (response.body() != null) {
                presenter.view.showMessage(response.body().getResult());
            }
        }
    }
}
