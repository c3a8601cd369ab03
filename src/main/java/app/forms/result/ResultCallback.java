/*
 * Handles the Retrofit submit response for the result screen. A body reports whether its result
 * was "added". Both success and failure end by dismissing progress, provided a view is attached.
 */
package app.forms.result;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback extends BaseCallback<BaseEntity> {

    public final ResultPresenter presenter;

    public ResultCallback(ResultPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        final ResultView view = presenter.view;
        // A failure only dismisses progress; no result is reported to the view.
        if (view == null) return;
        view.dismissProgress();
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        final ResultView view = presenter.view;
        if (view == null) return;
        // A null entity skips onSubmitResult but still dismisses progress. isSuccess is true only
        // for "added".
        BaseEntity baseEntity = response.body();
        // Retrofit returns a null body for non-2xx responses, so an HTTP error status never
        // reaches onSubmitResult.
        if (baseEntity != null) {
            view.onSubmitResult(Intrinsics.areEqual(baseEntity.getResult(), "added"));
        }
        // Runs after onSubmitResult, so the view handles the outcome while progress is still
        // showing.
        presenter.view.dismissProgress();
    }
}
