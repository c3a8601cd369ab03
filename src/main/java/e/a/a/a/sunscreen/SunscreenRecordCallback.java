/*
 * Handles the reply to recording sunscreen. Only a result of exactly "recorded" produces output,
 * the recorded message shown through showError. Other results, null bodies and a detached view
 * show nothing.
 */
package e.a.a.a.sunscreen;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import retrofit2.Response;
import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class SunscreenRecordCallback extends BaseCallback<BaseEntity> {
    public final SunscreenPresenter presenter;

    public SunscreenRecordCallback(SunscreenPresenter sunscreenPresenter) {
        this.presenter = sunscreenPresenter;
    }

    @Override // app.base.callback.BaseCallback
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (this.presenter.view == null) {
            return;
        }
        if (response.body() != null && Intrinsics.areEqual(response.body().getResult(), "recorded")) {
            this.presenter.view.showError(R.string.msg_sunscreen_recorded);
        }
    }
}
