/*
 * Takes the raw record list, builds the weekly rows on an IO-scheduler thread with
 * AttendanceReportTask, and delivers the outcome on the Android main thread. A success goes to
 * ReportSuccessConsumer and any exception thrown by the task goes to ReportErrorConsumer.
 */
package app.attendance2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class ReportLoader<T> implements io.reactivex.functions.Consumer {

    public final AttendancePresenter presenter;

    public ReportLoader(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        AttendancePresenter attendancePresenter = this.presenter;
        // The subscription is not kept, so nothing here cancels the work if the view goes away.
        // Each consumer re-checks the view for null instead.
        Observable.fromCallable(new AttendanceReportTask<>(attendancePresenter, list)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ReportSuccessConsumer<>(attendancePresenter), new ReportErrorConsumer<>(attendancePresenter)
                        );
    }
}
