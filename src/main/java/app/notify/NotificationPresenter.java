/*
 * Sends a notification message for the current centre and user to the remote service and reports
 * the outcome to the view. The stored centre, user and token preferences, plus the message and its
 * audience, are packed into a JSON object nested under one key.
 */
package app.notify;

import au.com.dortelio.entity.BaseEntity;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import retrofit2.Response;
import retrofit2.Callback;

import com.google.gson.JsonObject;

public class NotificationPresenter extends BaseViewModel<NotificationView> {

    public void sendNotification(final String msg, String msgFor) {
        // The view is dereferenced directly, so this must only be called while it is attached.
        view.onViewReady();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        jsonObject.addProperty("Centre", CustomPreferences.getString("pref_centre_name", ""));
        jsonObject.addProperty("UserId", CustomPreferences.getString("pref_user_id", ""));
        jsonObject.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        jsonObject.addProperty("Message", msg);
        jsonObject.addProperty("MessageFor", msgFor);
        // The request body wraps the fields under "notification"
        JsonObject body = new JsonObject();
        body.add("notification", jsonObject);
        new SleepServiceClient().service.notification(body).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
                // The callback may run after the screen is gone, hence the null check. onSent
                // fires only for 2xx status codes; other codes just dismiss progress.
                if (view == null) return;
                view.dismissProgress();
                if (response.isSuccessful()) view.onSent();
            }

            @Override
            public void onFailure(retrofit2.Call<BaseEntity> call, Throwable t) {
                if (view == null) return;
                view.dismissProgress();
            }
        });
    }
}
