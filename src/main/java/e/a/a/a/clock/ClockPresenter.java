/*
 * Presenter for the clock screen: requestDuty submits a signature URL and, through an anonymous
 * BaseCallback, hides progress and sets the on-duty state on the attached view.
 */
package e.a.a.a.clock;

import app.base.BaseViewModel;

import app.base.callback.BaseCallback;

import app.util2.AppUtils;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class ClockPresenter extends BaseViewModel<ClockView> {
    /**
     * Sends signatureUrl through AppUtils.submitSignature with both other arguments null, then shows the
     * duty state from the reply.
     */
    public final void requestDuty(String signatureUrl) {
        AppUtils.submitSignature(null, null, signatureUrl, new BaseCallback<BaseEntity>() {
            @Override // app.base.callback.BaseCallback
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // The view is read when the reply arrives and may be null by then; in that case
                // the reply is dropped.
                ClockView clockView = (ClockView) ClockPresenter.this.view;
                if (clockView == null) {
                    return;
                }
                clockView.dismissProgress();
            }

            @Override // app.base.callback.BaseCallback
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                ClockView clockView = (ClockView) ClockPresenter.this.view;
                if (clockView == null) {
                    return;
                }
                // Progress is hidden before the duty state is set, so it clears even if setOnDuty
                // throws.
                clockView.dismissProgress();
                ClockView clockView2 = (ClockView) ClockPresenter.this.view;
                BaseEntity baseEntity = response.body();
                // On duty only when the result equals "now_on_duty"; a null body, a null result or
                // any other string sets off duty.
                clockView2.setOnDuty(baseEntity != null && baseEntity.getResult() != null && Intrinsics.areEqual(response.body().getResult(), "now_on_duty"));
            }
        });
    }
}
