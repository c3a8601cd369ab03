package app.notification.presenter;

import android.app.Activity;

import app.base.callback.BaseCallback;
import app.util.StatusListener;
import app.util2.AppUtils;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import y.m0;

/**
 * Handles the detail-screen notification request. The refresh flag is passed to the view unchanged
 * with whatever list results.
 */
public final class NotificationCallback extends BaseCallback<m0> {
    public final NotificationDetailPresenter presenter;
    public final Activity activity;
    public final boolean refresh;

    @Override
    public void a(c0.d<m0> call, Throwable throwable) {
        NotificationDetailView view = (NotificationDetailView) this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }

    @Override
    public void b(c0.d<m0> call, c0.c0_2<m0> response) {
        // AppUtils.handleResponse decides success. When it reports failure, this callback shows
        // nothing.
        AppUtils.handleResponse(this.activity, response.b, new StatusListener() {
            @Override
            public final void onStatusChanged(boolean success, String json) {
                if (success) {
                    // Checked before parsing so no work is done for a detached view.
                    if (NotificationCallback.this.presenter.view == null) {
                        return;
                    }
                    // A body that cannot be parsed is passed on as a null list
                    try {
                        // The token subclass keeps the generic element type, which a plain
                        // List.class would lose.
                        Type type = new NotificationListTypeToken().getType();
                        List<NotificationEntity> list = (List) new Gson().fromJson(json, type);
                        NotificationDetailView notificationView = (NotificationDetailView) NotificationCallback.this.presenter.view;
                        notificationView.showNotifications(list, NotificationCallback.this.refresh);
                    } catch (Exception e) {
                        NotificationDetailView notificationView2 = (NotificationDetailView) NotificationCallback.this.presenter.view;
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
