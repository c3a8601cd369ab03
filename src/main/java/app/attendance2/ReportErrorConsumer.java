/*
 * Error handler for the report-building stream started by ReportLoader; it only closes the
 * progress indicator, and does so only when the presenter still has a view.
 */
package app.attendance2;

public final class ReportErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final AttendancePresenter presenter;

    public ReportErrorConsumer(AttendancePresenter attendancePresenter) {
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
