/*
 * Rx observer that adds incoming calendar events to the device calendar through AppUtils, keeping
 * only those that start in the chosen month. When the stream completes or fails, it dismisses the
 * activity's progress and shows a message.
 */
package app.util;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import java.util.Calendar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class CalendarEventObserver implements Observer<CalendarEntity> {
    /**
     * Zero-based month as read from Calendar.MONTH, so 0 is January and 11 is December. An event
     * starting in March has month 2 and passes a filter of 2 or -1.
     */
    public final int monthFilter;
    public final BaseActivity activity;

    public CalendarEventObserver(int monthFilter, BaseActivity activity) {
        this.monthFilter = monthFilter;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(CalendarEntity event) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(event.getStartDate().getDate());
        // A filter of -1 accepts events of any month
        if (calendar.get(Calendar.MONTH) == monthFilter || monthFilter == -1) {
            AppUtils.addCalendarEvent(activity, event);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Under the Rx contract no further events arrive after an error, so events added before
        // the failure stay added.
        activity.dismissProgress();
        activity.showError(R.string.booking_error);
    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
        activity.showError(R.string.msg_events_added);
    }
}
