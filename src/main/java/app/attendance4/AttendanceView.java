/*
 * Screen contract for attendance: a report list with a refresh flag, an empty state, a record
 * result, closing the flow and room changes.
 */
package app.attendance4;

import app.base.ViewModelView;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface AttendanceView extends ViewModelView {

    void showReports(List<? extends ReportEntity> reports, boolean refresh);

    void setEmptyState(boolean isEmpty);

    void showRecordResult(BaseEntity response);

    void finishAttendance();

    void onRoomUpdated(boolean isChange);
}
