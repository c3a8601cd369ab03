/*
 * Handles the server's reply to an excursion signing request. It tells the attached view whether
 * the result reads "excursion_signed" and passes along the second element of the args array, which
 * is kept as given at construction.
 */
package app.excursion;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.Call;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ExcursionSignedCallback extends BaseCallback<BaseEntity> {
    public final String[] args;
    public final ExcursionPresenter presenter;

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        ExcursionView view = this.presenter.view;
        // Returns without touching the view when it is detached; a null response.body() only
        // dismisses progress.
        if (view == null) {
            return;
        }
        BaseEntity entity = response.body();
        if (entity == null) {
            this.presenter.view.dismissProgress();
            return;
        }
        // Intrinsics.areEqual compares without throwing on null, so a null result counts as not
        // signed. args must hold at least two elements.
        view.setExcursionSigned(Intrinsics.areEqual(entity.getResult(), "excursion_signed"), this.args[1]);
        this.presenter.view.dismissProgress();
    }

    public ExcursionSignedCallback(ExcursionPresenter presenter, String[] args) {
        this.presenter = presenter;
        this.args = args;
    }
}
