/*
 * Turns a report list response into groups by attendance date and hands them to the presenter's
 * view with the requested date range. Consecutive reports with the same date become one report
 * that holds all their sign-in and sign-out pairs. Only the first two date groups are kept. A
 * failure sends null instead of a list.
 */
package app.attendance3;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;

import retrofit2.Response;
import retrofit2.Call;

import app.base.callback.BaseCallback;

import java.util.ArrayList;
import java.util.List;

public class ReportCallback extends BaseCallback<List<ReportEntity>> {

    public final AttendancePresenter presenter;
    public final String              startDate;
    public final String              endDate;

    public ReportCallback(final AttendancePresenter viewModel, final String startDate, final String endDate) {
        super();
        presenter = viewModel;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onFailure(@NonNull Call<List<ReportEntity>> call, @NonNull final Throwable t) {
        if (presenter.view == null) return;
        presenter.view.showReports(null, startDate, endDate);
    }

    @Override
    public void onResponse(@NonNull Call<List<ReportEntity>> call, @NonNull Response<List<ReportEntity>> response) {
        if (presenter.view == null) return;

        final List<ReportEntity> filtered = new ArrayList<>();

        if (response.body() != null && response.body().size() > 0) {
            ReportEntity currentReport = null;
            String lastDate = "";
            int i = 0;
            for (final ReportEntity report : response.body()) {
                // Only the sign-in and sign-out signatures are carried into each attendance; the
                // other fields stay null.
                final AttendanceEntity attendance = new AttendanceEntity(null, null, null,
                    report.getSignatureIn(), null, null,
                    null, report.getSignatureOut());
                // Reports are compared only with the previous date, so a date that reappears after
                // a different one starts a new group. Example: dates A, A, B, C give [A with two
                // attendances, B with one], and the loop stops at C.
                if (report.getAttendanceDate().equals(lastDate)) {
                    if (currentReport != null) currentReport.getAttendances().add(attendance);
                } else {
                    // Only the first two attendance dates are kept
                    if (i == 2) break;

                    lastDate = report.getAttendanceDate();
                    final ArrayList<AttendanceEntity> list = new ArrayList<>();
                    list.add(attendance);
                    // The first report of each group is reused as the group's holder, and its
                    // attendances are replaced with a fresh list.
                    report.setAttendances(list);
                    filtered.add(report);
                    currentReport = report;
                    i++;
                }
            }
        }
        // A null or empty body produces an empty list here, not null, which sets it apart from the
        // failure path.
        presenter.view.showReports(filtered, startDate, endDate);
    }
}
