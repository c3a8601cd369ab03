/*
 * Handles an event-list response by taking the PDF string of the first event and handing it to the
 * presenter's view. A null or empty body, a null or empty PDF string and a detached view each end
 * the call without doing anything.
 */
package app.calendar;

import au.com.dortelio.entity.CalendarEntity;

import app.base.callback.BaseCallback;

import retrofit2.Response;

import java.util.Collection;
import java.util.List;

public final class CalendarPdfCallback extends BaseCallback {

    public final CalendarPresenter presenter;

    public CalendarPdfCallback(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call call, Response response) {
        Collection body = (Collection) response.body();
        if (body == null || body.isEmpty()) {
            return;
        }

        Object events = response.body();
        String eventsPdf = ((CalendarEntity) ((List) events).get(0)).getEventsPdf();

        if(eventsPdf == null || eventsPdf.isEmpty())
            return;

        CalendarViewContract view = presenter.view;

        if(view != null) {
            view.showPdf(eventsPdf);
        }
    }
}
