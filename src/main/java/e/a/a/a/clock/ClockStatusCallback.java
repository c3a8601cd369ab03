/*
 * Handles the reply to a clock log request. When the result is "logged", the attached view shows
 * the opposite of the state held in clockedIn, flagged as coming from a log. Any other result
 * leaves the status unchanged. Progress is hidden on every outcome while a view is attached.
 */
package e.a.a.a.clock;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class ClockStatusCallback extends BaseCallback<BaseEntity> {
    /**
     * State before the request, used to derive the new one: for example, true becomes
     * updateStatus(false, true) after a "logged" reply.
     */
    public final boolean clockedIn;
    public final ClockPresenter presenter;

    public ClockStatusCallback(ClockPresenter clockPresenter, boolean clockedIn) {
        this.presenter = clockPresenter;
        this.clockedIn = clockedIn;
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
        if (response.body() != null && Intrinsics.areEqual(response.body().getResult(), "logged")) {
            ((ClockView) this.presenter.view).updateStatus(!this.clockedIn, true);
        }
        ((ClockView) this.presenter.view).dismissProgress();
    }
}
