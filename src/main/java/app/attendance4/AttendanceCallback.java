/*
 * Handles the server reply to an attendance request for the view held by AttendancePresenter. Any
 * HTTP reply hides progress, shows a message and ends the attendance flow. A network failure shows
 * the failure message but leaves the flow open.
 */
package app.attendance4;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.us.R;
import retrofit2.Call;
import retrofit2.Response;

public final class AttendanceCallback extends BaseCallback<BaseEntity> {

    public final AttendancePresenter presenter;

    public AttendanceCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // The view can be detached before the reply arrives, so nothing is touched then.
        if (presenter.view == null) {
            return;
        }
        // The failure text is the default and is replaced only when the body's result is exactly
        // "nonattendance_recorded"; a null body or an error status keeps it.
        int msg = R.string.err_not_attendance_fails;
        if (response.body() != null) {
            // Calling equals on the literal lets a null result fall through to the failure
            // message.
            if ("nonattendance_recorded".equals(response.body().getResult())) {
                msg = R.string.msg_not_attendance_success_staff;
            }
        }
        presenter.view.dismissProgress();

        presenter.view.showError(msg);
        // This runs for every reply that reaches onResponse, whichever message was chosen.
        presenter.view.finishAttendance();
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
        int msg = R.string.err_not_attendance_fails;
        presenter.view.showError(msg);
    }
}
