/*
 * Handles the reply to a signature submission and turns it into a duty flag for the attendance
 * callback. It hides the loading indicator on both outcomes, ending the loading that was shown
 * when the PIN login started.
 */
package e.a.a.j.attendance;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class DutyStatusCallback extends BaseCallback<BaseEntity> {
    public final BaseActivity activity;
    public final AttendanceCallback callback;

    public DutyStatusCallback(BaseActivity baseActivity, AttendanceCallback attendanceCallback) {
        this.activity = baseActivity;
        this.callback = attendanceCallback;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        this.activity.hideLoading();
        AttendanceCallback attendanceCallback = this.callback;
        BaseEntity baseEntity = apiResponse.body();
        // onDuty stays false for a missing body, a null result or any result other than
        // now_on_duty; for example, a result of "ok" reports false.
        boolean onDuty = false;
        if (baseEntity != null && baseEntity.getResult() != null) {
            BaseEntity baseEntity2 = apiResponse.body();
            Intrinsics.checkNotNull(baseEntity2);
            if (Intrinsics.areEqual(baseEntity2.getResult(), "now_on_duty")) {
                onDuty = true;
            }
        }
        attendanceCallback.onDutyStatus(onDuty);
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A network failure only hides loading; no AttendanceCallback method is called.
        this.activity.hideLoading();
    }
}
