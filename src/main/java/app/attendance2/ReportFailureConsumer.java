/*
 * Closes the presenter's progress indicator when given a Throwable, doing nothing if no view is
 * attached.
 */
package app.attendance2;

public final class ReportFailureConsumer<T> implements io.reactivex.functions.Consumer {
    public final AttendancePresenter presenter;

    public ReportFailureConsumer(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        ReportView reportView = this.presenter.view;
        if (reportView != null) {
            reportView.dismissProgress();
        }
    }
}
