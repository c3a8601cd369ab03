/*
 * Handles the reply to a report list request for SunscreenPresenter. A failure shows the booking
 * error string, and a response passes its body to showReports. Nothing is shown when no view is
 * attached.
 */
package e.a.a.a.sunscreen;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.us.R;

import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class SunscreenCallback extends BaseCallback<List<? extends ReportEntity>> {
    public final SunscreenPresenter presenter;

    public SunscreenCallback(SunscreenPresenter sunscreenPresenter) {
        this.presenter = sunscreenPresenter;
    }

    @Override // app.base.callback.BaseCallback
    public void onFailure(Call<List<? extends ReportEntity>> call, Throwable t) {
        SunscreenView sunscreenView = (SunscreenView) this.presenter.view;
        if (sunscreenView == null) {
            return;
        }
        sunscreenView.showError(R.string.booking_error);
    }

    @Override // app.base.callback.BaseCallback
    public void onResponse(Call<List<? extends ReportEntity>> call, Response<List<? extends ReportEntity>> response) {
        SunscreenView sunscreenView = (SunscreenView) this.presenter.view;
        if (sunscreenView == null) {
            return;
        }
        // Retrofit gives a null body for an unsuccessful HTTP status, so showReports can receive
        // null here.
        sunscreenView.showReports((List) response.body());
    }
}
