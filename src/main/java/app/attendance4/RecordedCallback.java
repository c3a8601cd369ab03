/*
 * Handles the reply to recording a new attendance entry. It hides progress in both cases and, on a
 * response, passes the success flag to setEmptyState.
 */
package app.attendance4;

import au.com.dortelio.entity.BaseEntity;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class RecordedCallback extends BaseCallback<BaseEntity> {
    public final AttendancePresenter presenter;

    public RecordedCallback(AttendancePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // A failure leaves setEmptyState uncalled.
        ViewModelView currentView = this.presenter.view;
        if (currentView != null) {
            ((AttendanceView) currentView).dismissProgress();
        }

    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        ViewModelView currentView = this.presenter.view;
        if (currentView == null) {
            return;
        }
        AttendanceView attendanceView = (AttendanceView) currentView;
        BaseEntity body = response.body();
        // True only for a body whose result is exactly "recorded"; a null body from an HTTP error
        // counts as false.
        attendanceView.setEmptyState(body != null && Intrinsics.areEqual(body.getResult(), "recorded"));
        this.presenter.view.dismissProgress();
    }
}
