/*
 * Calls the sleep-report code makes on its screen: one shows rooms, the other shows the flattened
 * report rows.
 */
package app.sleep.report;

import app.base.ViewModelView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface SleepReportView extends ViewModelView{
    void showRooms(List<? extends RoomEntity> data);
    void showReports (List<? extends ReportEntity> data);
}
