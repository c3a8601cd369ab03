/*
 * Retrofit callback that delivers a notification list to the list presenter's view, together with
 * the refresh flag fixed when the callback was created. The view is read at response time, and the
 * result is dropped if the view has gone. Only onResponse is overridden, so failures get whatever
 * handling BaseCallback provides.
 */
package app.notification.adapter;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import au.com.dortelio.entity.NotificationEntity;

import java.util.List;

public final class NotificationResponseCallback extends BaseCallback<List<? extends NotificationEntity>> {
    public final NotificationListPresenter presenter;
    public final boolean refresh;

    @Override
    public void onResponse(retrofit2.Call<List<? extends NotificationEntity>> call, retrofit2.Response<List<? extends NotificationEntity>> response) {
        ViewModelView viewModelView = this.presenter.view;
        if (viewModelView == null) {
            return;
        }
        ((NotificationView) viewModelView).showNotifications(response.body(), this.refresh);
    }

    public NotificationResponseCallback(NotificationListPresenter notificationListPresenter, boolean refresh) {
        this.presenter = notificationListPresenter;
        this.refresh = refresh;
    }
}
