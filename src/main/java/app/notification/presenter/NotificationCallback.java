package app.notification.presenter;

import android.app.Activity;

import app.base.callback.BaseCallback;
import app.util.StatusListener;
import app.util2.AppUtils;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Retrofit callback for a raw notification response. The body goes to AppUtils.handleResponse with
 * the activity, and when the reported status is successful, the JSON string passed back is parsed
 * with Gson into a notification list for the detail presenter's view. A failed call only dismisses
 * the progress indicator. Every list this callback shows carries the refresh flag given at
 * construction.
 */
public final class NotificationCallback extends BaseCallback<ResponseBody> {
    public final NotificationDetailPresenter presenter;
    public final Activity activity;
    public final boolean refresh;

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        NotificationView view = this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        AppUtils.handleResponse(this.activity, response.body(), new StatusListener() {
            @Override
            public final void onStatusChanged(boolean success, String json) {
                // When the status is not successful, nothing happens in this listener, so progress
                // is not dismissed here.
                if (success) {
                    if (NotificationCallback.this.presenter.view == null) {
                        return;
                    }
                    // A body that cannot be parsed is passed on as a null list
                    try {
                        // The type token supplies the full generic list type, which lets Gson
                        // build NotificationEntity elements instead of generic maps.
                        Type type = new NotificationListTypeToken().getType();
                        List<NotificationEntity> list = (List) new Gson().fromJson(json, type);
                        NotificationView notificationView = NotificationCallback.this.presenter.view;
                        notificationView.showNotifications(list, NotificationCallback.this.refresh);
                    } catch (Exception e) {
                        NotificationView notificationView2 = NotificationCallback.this.presenter.view;
                        notificationView2.showNotifications(null, NotificationCallback.this.refresh);
                    }
                }
            }
        });
    }

    public NotificationCallback(NotificationDetailPresenter notificationDetailPresenter, Activity activity, boolean refresh) {
        this.presenter = notificationDetailPresenter;
        this.activity = activity;
        this.refresh = refresh;
    }
}
