/*
 * Handles the reply to a sign-in signature update for one report. Only a result of
 * "attendance_updated" copies the new signature into the report object, changing it in place. The
 * view is then told through showLoading whether the update took. A failure reports false and
 * leaves the report unchanged.
 */
package app.attendance;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class SignatureUpdateCallback
        extends BaseCallback<BaseEntity> {

    public final AttendancePresenter presenter;
    /**
     * The same object passed to the constructor; it is mutated only on a confirmed update.
     */
    public final ReportEntity report;
    /**
     * Stored into the report only after the server returns "attendance_updated".
     */
    public final String signatureIn;

    public SignatureUpdateCallback(
            AttendancePresenter presenter, ReportEntity report, String signatureIn) {
        this.presenter = presenter;
        this.report = report;
        this.signatureIn = signatureIn;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (presenter.view == null) {
            return;
        }

        // A null body, a null result or any other string gives false, and the report keeps its old
        // signature.
        boolean result = response.body() != null
                && response.body().getResult() != null
                && Intrinsics.areEqual(response.body().getResult(), "attendance_updated");

        if (result) {
            report.setSignatureIn(signatureIn);
        }

        presenter.view.showLoading(result);
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // Unlike onResponse, this checks for a view inline instead of returning early; the effect
        // is the same.
        if (presenter.view != null) {
            presenter.view.showLoading(false);
        }
    }
}
