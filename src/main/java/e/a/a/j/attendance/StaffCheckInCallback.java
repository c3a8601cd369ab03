/*
 * Interprets the staff check-in reply from CheckInService.checkIn. Success means a body whose
 * result equals "logged"; the callback then gets onLoggedIn with no user entity, and the server
 * message is shown. A missing body, any other result or a network failure each report onFailure
 * with the original type and show the same error toast.
 */
package e.a.a.j.attendance;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StaffCheckInCallback implements Callback<BaseEntity> {
    public final BaseActivity activity;
    public final AttendanceCallback callback;
    public final int type;

    public StaffCheckInCallback(AttendanceCallback attendanceCallback, int type, BaseActivity baseActivity) {
        this.callback = attendanceCallback;
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        if (apiResponse.body() != null) {
            BaseEntity baseEntity = apiResponse.body();
            Intrinsics.checkNotNull(baseEntity);
            // The match is exact, so "logged_in", the value the PIN login expects, counts as a
            // failure here.
            if (!Intrinsics.areEqual(baseEntity.getResult(), "logged")) {
                this.callback.onFailure(this.type);
                this.activity.showToast(R.string.err_attendance_staff_check_in_fails);
            } else {
                // type goes back unchanged, for example staff_sign_in or room_check_in, so the
                // receiver can tell which flow succeeded.
                this.callback.onLoggedIn(this.type, null);
                BaseActivity baseActivity = this.activity;
                BaseEntity baseEntity2 = apiResponse.body();
                Intrinsics.checkNotNull(baseEntity2);
                baseActivity.showMessage(baseEntity2.getMessage());
            }
        } else {
            this.callback.onFailure(this.type);
            this.activity.showToast(R.string.err_attendance_staff_check_in_fails);
        }
        // Loading is hidden on every response path, after the callback and the message have run.
        this.activity.hideLoading();
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onFailure(this.type);
        this.activity.showToast(R.string.err_attendance_staff_check_in_fails);
        this.activity.hideLoading();
    }
}
