/*
 * Maps the reply of an attendance request to a string resource, dismisses progress, then shows the
 * message through the view's showError. A null body gives the failure message. A result of
 * "not_recorded" gives the already message, and any other result gives the success message.
 */
package app.attendance;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AttendanceCallback
        extends BaseCallback<BaseEntity> {

    public final AttendancePresenter presenter;

    public AttendanceCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // The message is chosen before any view check, so it is decided even when no view will
        // show it.
        int messageId;
        if (response.body() == null) {
            messageId = R.string.err_not_attendance_fails;
        } else {
            BaseEntity body = response.body();
            Intrinsics.checkNotNull(body);
            messageId = Intrinsics.areEqual(body.getResult(), "not_recorded")
                    ? R.string.err_not_attendance_already : R.string.msg_not_attendance_success;
        }

        // The view is read into a local and null-checked separately before each call.
        AttendanceView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }

        AttendanceView messageView = presenter.view;
        if (messageView != null) {
            // The success message also goes through showError.
            messageView.showError(messageId);
        }
    }
}
