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
        // Does nothing when the view is detached. A response with no body only dismisses
        // progress, so no result reaches the view in that case.
        if (presenter.view != null) {
            presenter.view.dismissProgress();
            OverLimitView view = presenter.view;
            BaseEntity body = response != null ? response.body() : null;
            if (body != null) {
                // Compared exactly, so any other result, or a null one, counts as not over limit.
                view.onOverLimitResult(Intrinsics.areEqual(body.getResult(), "over_limit"), position);
            }
        }
    }

    public OverLimitCallback(OverLimitPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

}
