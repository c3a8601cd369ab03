/*
 * Handles the reply to a check-in request for ClockPresenter. With a view attached, any response
 * updates the check-in status and then hides progress, and a failure only hides progress. Nothing
 * happens when no view is attached.
 */
package e.a.a.a.clock;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInCallback extends BaseCallback<BaseEntity> {
    public final ClockPresenter presenter;

    public CheckInCallback(ClockPresenter clockPresenter) {
        this.presenter = clockPresenter;
    }

    @Override // app.base.callback.BaseCallback
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        ClockView clockView = (ClockView) this.presenter.view;
        if (clockView == null) {
            return;
        }
        clockView.dismissProgress();
    }

    @Override // app.base.callback.BaseCallback
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        ClockView clockView = (ClockView) this.presenter.view;
        if (clockView == null) {
            return;
        }
        // Checked in only when the body exists and its result is exactly "checked_in"; a null body
        // or any other result shows not checked in. The second argument is false here, while
        // ClockStatusCallback passes true.
        clockView.updateStatus(response.body() != null && Intrinsics.areEqual(response.body().getResult(), "checked_in"), false);
        ((ClockView) this.presenter.view).dismissProgress();
    }
}
