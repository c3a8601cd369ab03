/*
 * Reports the outcome of a not-attending submission through the view's showError, which also
 * carries the success message. The message comes from the body: no body means failure, a result of
 * "not_recorded" means already recorded, and any other result means success. Progress is dismissed
 * first. Each step is skipped when the view is null.
 */
package app.zenvinex;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class NotAttendingSubmitCallback extends BaseCallback<BaseEntity> {
    public final NotAttendingPresenter presenter;

    public NotAttendingSubmitCallback(NotAttendingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        NotAttendingView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }

        // A failure always ends with the generic error, shown after progress clears.
        view = presenter.view;
        if (view != null) {
            view.showError(R.string.err_not_attendance_fails);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // This default stays when the body is null, for example on a non-2xx response, where
        // Retrofit leaves body() null.
        int errorId = R.string.err_not_attendance_fails;
        BaseEntity entity = (BaseEntity) response.body();
        if (entity != null)
            errorId = Intrinsics.areEqual(entity.getResult(), "not_recorded")
                    ? R.string.err_not_attendance_already
                    : R.string.msg_not_attendance_success;

        NotAttendingView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }

        view = presenter.view;
        if (view != null) {
            view.showError(errorId);
        }

        // onSaveSuccess runs only when the success message was shown.
        view = presenter.view;
        if (view != null && errorId == R.string.msg_not_attendance_success) {
            view.onSaveSuccess();
        }
    }
}
