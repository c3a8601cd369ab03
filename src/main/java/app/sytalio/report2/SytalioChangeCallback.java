/*
 * Reacts to the save response only when the view is attached and the body's result is exactly
 * "recorded", and then shows the recorded message through showError.
 */
package app.sytalio.report2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the result of saving a sytalio change.
 */
public final class SytalioChangeCallback extends BaseCallback<BaseEntity> {
    public final SytalioReportPresenter presenter;

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (presenter.view == null) return;
        // A null body or any other result shows nothing; failures are left to the base callback.
        if (response.body() != null && Intrinsics.areEqual((response.body()).getResult(), "recorded"))
            (presenter.view).showError(R.string.msg_sytalio_changes_recorded);
    }

    public SytalioChangeCallback(SytalioReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
