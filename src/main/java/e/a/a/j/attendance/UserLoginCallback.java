/*
 * Handles the PIN login reply from CheckInService.checkInWithSignature. A successful login either
 * starts the signature upload chain, for public_mode_rp, or hands the user entity to the
 * attendance callback. A missing body, any other result or a network failure hides loading and
 * reports onFailure with the original type.
 */
package e.a.a.j.attendance;

import android.graphics.Bitmap;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import app.base.callback.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import app.util2.AppUtils;

public final class UserLoginCallback extends BaseCallback<UserEntity> {
    public final BaseActivity activity;
    public final CheckInService checkInService;
    public final Bitmap bitmap;
    public final AttendanceCallback callback;
    public final int type;

    @Override
    public void onResponse(Call<UserEntity> call, Response<UserEntity> apiResponse) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // Success needs a non-null body whose result is exactly "logged_in"; for example, a result
        // of "logged" falls through to onFailure.
        if (apiResponse.body() != null && Intrinsics.areEqual(apiResponse.body().getResult(), "logged_in")) {
            if (this.type == R.string.public_mode_rp) {
                // Loading stays visible here; UploadCallback or DutyStatusCallback hides it later.
                AppUtils.uploadSignature(this.activity, this.bitmap, new UploadCallback(this, apiResponse));
                return;
            } else {
                this.activity.hideLoading();
                // Always reported as staff_enter_pin, whatever non-RP type started the request.
                this.callback.onLoggedIn(R.string.staff_enter_pin, apiResponse.body());
                return;
            }
        }
        this.activity.hideLoading();
        this.callback.onFailure(this.type);
    }

    @Override
    public void onFailure(Call<UserEntity> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity.hideLoading();
        this.callback.onFailure(this.type);
    }

    public UserLoginCallback(CheckInService checkInService, BaseActivity baseActivity, AttendanceCallback attendanceCallback, int type, Bitmap bitmap) {
        this.checkInService = checkInService;
        this.activity = baseActivity;
        this.callback = attendanceCallback;
        this.type = type;
        this.bitmap = bitmap;
    }
}
