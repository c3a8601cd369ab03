/*
 * Handles the child change history request: once the view is attached, progress is dismissed on
 * success and failure alike, and only a non-null body sends its change list to showSytalioChanges.
 */
package app.sytalio.report2;

import au.com.dortelio.entity.SytalioChangePopupEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads one child's sytalio change history for display.
 */
public final class SytalioPopupCallback extends BaseCallback<SytalioChangePopupEntity> {
    /**
     * Its view is checked on every callback, so a detached view stops all work.
     */
    public final SytalioReportPresenter presenter;

    @Override
    public void onResponse(Call<SytalioChangePopupEntity> call, Response<SytalioChangePopupEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (presenter.view == null) return;
        ((SytalioReportView) presenter.view).dismissProgress();
        // A null body dismisses progress and shows nothing.
        if (response.body() != null) {
            (presenter.view).showSytalioChanges(response.body().getSytalioChanges());
        }
    }

    @Override
    public void onFailure(Call<SytalioChangePopupEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (presenter.view == null) return;
        ((SytalioReportView) presenter.view).dismissProgress();
    }

    public SytalioPopupCallback(SytalioReportPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
