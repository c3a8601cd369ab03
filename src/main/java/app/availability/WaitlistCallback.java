/*
 * Handles the waitlist request. When the server's result is "added_to_waitlist", a message is
 * shown through AppUtils using the stored context. In both outcomes the attached view's progress
 * is hidden whenever a view is present.
 */
package app.availability;

import android.content.Context;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import app.base.callback.BaseCallback;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Objects;

public final class WaitlistCallback extends BaseCallback<BaseEntity> {
    public final AvailabilityPresenter presenter;
    public final Context context;

    public WaitlistCallback(AvailabilityPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        AvailabilityView view = presenter.view;
        if (null != view) {
            view.dismissProgress();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Objects.equals treats a null result as no match. The message uses the context rather
        // than the view, so it is shown even when no view is attached.
        if (response.body() != null && Objects.equals(response.body().getResult(), "added_to_waitlist")) {
            AppUtils.showMessage(context, context.getString(R.string.you_will_be_notice_if_spot_made_avai));
        }
        AvailabilityView view = presenter.view;
        if (null != view) {
            view.dismissProgress();
        }
    }
}
