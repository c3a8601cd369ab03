package app.notification.presenter;

import app.base.ViewModelView;

import v.a.o.d;

public final class NotificationErrorConsumer<T> implements d {
    public final NotificationDetailPresenter presenter;

    public NotificationErrorConsumer(NotificationDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        // Only dismisses progress. The received value is ignored and no error is shown.
        ViewModelView view = (NotificationDetailView) this.presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }
}
