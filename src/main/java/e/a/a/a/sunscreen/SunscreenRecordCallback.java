package e.a.a.a.sunscreen;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import c0.c0_2;
import c0.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a confirmation once a sunscreen entry is saved.
 */
public final class SunscreenRecordCallback extends BaseCallback<BaseEntity> {
    public final SunscreenPresenter presenter;

    public SunscreenRecordCallback(SunscreenPresenter sunscreenPresenter) {
        this.presenter = sunscreenPresenter;
    }

    @Override // app.base.callback.BaseCallback
    public void onResponse(d<BaseEntity> call, c0_2<BaseEntity> response) {
        if (this.presenter.view == null) {
            return;
        }
        // A missing body or any result other than "recorded" shows no message.
        if (response.b != null && Intrinsics.areEqual(response.b.getResult(), "recorded")) {
            this.presenter.view.showMessage(R.string.msg_sunscreen_recorded);
        }
    }
}
