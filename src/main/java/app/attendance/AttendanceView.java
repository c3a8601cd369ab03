/*
 * Callbacks a screen implements to receive attendance reports with a refresh flag and to toggle
 * loading.
 */
package app.attendance;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.base.ViewModelView;

public interface AttendanceView extends ViewModelView {
    void showReports(List<? extends ReportEntity> attendances, boolean refresh);

    void showLoading(boolean visible);
}
