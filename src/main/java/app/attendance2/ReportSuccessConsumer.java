/*
 * Receives the weekly rows built by AttendanceReportTask on the main thread, hands them to the
 * view, then hides the progress indicator.
 */
package app.attendance2;

import java.util.ArrayList;

public final class ReportSuccessConsumer<T> implements io.reactivex.functions.Consumer {

    public final AttendancePresenter presenter;

    public ReportSuccessConsumer(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Relies on AttendanceReportTask returning an ArrayList.
        ArrayList reports = (ArrayList) obj;
        ReportView reportView = this.presenter.view;
        if (reportView != null) {
            reportView.showReports(reports);
        }
        // The view is read again, so a detach after showReports skips only the progress call.
        ReportView reportView2 = this.presenter.view;
        if (reportView2 != null) {
            reportView2.dismissProgress();
        }
    }
}
