package app.sytalio.report2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import c0.Call;
import c0.Response;

import app.base.callback.BaseCallback;
import x.o.c.Intrinsics;

/**
 * Reports the result of saving a sytalio change.
 */
public final class SytalioChangeCallback extends BaseCallback<BaseEntity> {
    public final SytalioReportPresenter presenter;

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.e(call, "call");
        Intrinsics.e(response, "response");
        if (presenter.view == null) return;
        // A message appears only when the result is exactly "recorded". Any other result shows
        // nothing, and showError is what carries this success text.
        if (response.body != null && Intrinsics.a((response.body).getResult(), "recorded"))
            (presenter.view).showError(R.string.msg_sytalio_changes_recorded);
    }

    public SytalioChangeCallback(SytalioReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
