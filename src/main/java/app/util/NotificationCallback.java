/*
 * Retrofit callback that hands the raw body to the shared response handler. On success it parses
 * the returned JSON into notifications and passes them to the unread-notification handler.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.Gson;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

public final class NotificationCallback extends BaseCallback<ResponseBody> {
    public final Activity activity;

    public NotificationCallback(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResponse(Call<ResponseBody> call,
        Response<ResponseBody> response
    ) {
        app.util2.AppUtils.handleResponse(activity, response.body(), (success, json) -> {
            if (!success) return;

            try {
                // Parse errors are dropped silently, and a null result, as from a JSON null, skips
                // the handler.
                List<NotificationEntity> notifications = new Gson()
                    .fromJson(json, new NotificationListType(this).getType());

                if (notifications != null) app.util2.AppUtils.handleUnreadNotifications(activity, notifications);
            } catch (Exception ignored) {}
        });
    }
}
