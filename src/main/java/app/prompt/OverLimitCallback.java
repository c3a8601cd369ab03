package app.prompt;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class OverLimitCallback extends BaseCallback<BaseEntity> {
    public final OverLimitPresenter presenter;
    public final int position;

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Does nothing when the view is detached or the response has no body, so progress is not
        // dismissed here in those cases.
        if (presenter.view != null && (response != null ? response.body() : null) != null) {
            presenter.view.dismissProgress();
            OverLimitView view = presenter.view;
            BaseEntity body = response.body();
            Intrinsics.checkNotNull(body);
            // Compared exactly, so any other result, or a null one, counts as not over limit.
            view.onOverLimitResult(Intrinsics.areEqual(body.getResult(), "over_limit"), position);
        }
    }

    public OverLimitCallback(OverLimitPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

}
