/*
 * Receives the signature upload result. Given a media URL, it submits that URL together with the
 * id and token from the earlier PIN login reply, and DutyStatusCallback then reports duty status
 * and hides loading.
 */
package e.a.a.j.attendance;

import android.os.Bundle;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.receiver.CallbackResultReceiver;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import app.util2.AppUtils;

public final class UploadCallback implements CallbackResultReceiver.ResultListener {
    public final Response response;
    public final UserLoginCallback userLoginCallback;

    public UploadCallback(UserLoginCallback userLoginCallback, Response<UserEntity> apiResponse) {
        this.userLoginCallback = userLoginCallback;
        this.response = apiResponse;
    }

    @Override
    public void onResult(int resultCode, Bundle bundle) {
        // Reads the stored login reply; UserLoginCallback only creates this listener for a
        // non-null body whose result was logged_in.
        String id = ((UserEntity)this.response.body()).getId();
        String token = ((UserEntity)this.response.body()).getToken();
        String mediaUrl = bundle.getString("intent_upload_service_media_url");
        BaseActivity baseActivity = this.userLoginCallback.activity;
        // resultCode is not checked. A null or empty media URL alone ends the flow: loading is
        // hidden and the attendance callback is not told.
        if (mediaUrl == null || mediaUrl.isEmpty()) {
            baseActivity.hideLoading();
            return;
        }
        Intrinsics.checkNotNullExpressionValue(token, "tkn");
        AttendanceCallback callback = this.userLoginCallback.callback;
        Intrinsics.checkNotNullParameter(baseActivity, "act");
        Intrinsics.checkNotNullParameter(id, "uid");
        Intrinsics.checkNotNullParameter(token, "tkn");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AppUtils.submitSignature(id, token, mediaUrl, new DutyStatusCallback(baseActivity, callback));
    }
}
