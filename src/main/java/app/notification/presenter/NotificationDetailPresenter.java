/*
 * Marks a notification as read on the server. The request body is {"notification": {Id, UserId,
 * Token, CentreId}}, built from the given id and stored preferences. The call runs as an RxJava
 * stream, subscribed on the io scheduler and observed on the Android main thread, so both
 * consumers may touch the view. On success the view marks the row at position as read; on error it
 * only dismisses progress.
 */
package app.notification.presenter;

import android.annotation.SuppressLint;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

public final class NotificationDetailPresenter extends BaseViewModel<NotificationView> {
    /**
     * The Disposable returned by subscribe is discarded, so the request is not cancelled when the
     * view detaches. This is why both consumers check the view for null.
     */
    @SuppressLint({"CheckResult"})
    public final void markAsRead(String id, final int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", id);
        String userId = CustomPreferences.getPrefs("pref_user_id", "");
        jsonObject.addProperty("UserId", userId);
        String token = CustomPreferences.getPrefs("pref_user_tkn", "");
        jsonObject.addProperty("Token", token);
        String centreId = CustomPreferences.getPrefs("pref_centre_id", "");
        jsonObject.addProperty("CentreId", centreId);
        JsonObject body = new JsonObject();
        body.add("notification", jsonObject);
        // subscribeOn moves the network work onto the io scheduler wherever it appears in the
        // chain. observeOn makes both consumers below it run on the main thread.
        new SleepServiceClient().reportService.markNotificationRead(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                NotificationView notificationView = NotificationDetailPresenter.this.view;
                if (notificationView != null) {
                    notificationView.markRead(position);
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                NotificationView notificationView = NotificationDetailPresenter.this.view;
                if (notificationView != null) {
                    notificationView.dismissProgress();
                }
            }
        });
    }
}
