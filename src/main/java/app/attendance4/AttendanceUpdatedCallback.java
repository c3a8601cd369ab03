/*
 * Handles the server reply to moving children to another room. Both outcomes hide the progress
 * indicator, and only a response also tells the view whether the move succeeded.
 */
package app.attendance4;

import au.com.dortelio.entity.BaseEntity;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AttendanceUpdatedCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public AttendanceUpdatedCallback(AttendancePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // A network failure only hides progress; onRoomUpdated is not called.
        ViewModelView currentView = this.presenter.view;
        if (currentView != null) {
            ((AttendanceView) currentView).dismissProgress();
        }

    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        ViewModelView currentView = this.presenter.view;
        if (currentView != null) {
            AttendanceView attendanceView = (AttendanceView) currentView;
            BaseEntity body = response.body();
            // Success requires a body whose result is exactly "attendance_updated". A null body,
            // as Retrofit gives for an HTTP error, counts as failure.
            attendanceView.onRoomUpdated(body != null && Intrinsics.areEqual(body.getResult(), "attendance_updated"));
            this.presenter.view.dismissProgress();
        }

    }
}
