package app.calendar;

import au.com.dortelio.entity.CalendarEntity;

import app.base.callback.BaseCallback;

import c0.c0_2;

import java.util.Collection;
import java.util.List;

public final class CalendarPdfCallback extends BaseCallback {

    public final CalendarPresenter presenter;

    public CalendarPdfCallback(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(c0.d call, c0_2 response) {
        Collection body = (Collection) response.b;
        // A null or empty body returns without touching the view.
        if (body == null || body.isEmpty()) {
            return;
        }

        Object body2 = response.b;
        // The body must be a List of CalendarEntity; only the first entry's PDF is used.
        String eventsPdf = ((CalendarEntity) ((List) body2).get(0)).getEventsPdf();

        // Nothing is shown when that PDF value is null or empty.
        if(eventsPdf == null || eventsPdf.isEmpty())
            return;

        CalendarViewContract view = presenter.view;

        if(view != null) {
            view.showPdf(eventsPdf);
        }
    }
}
