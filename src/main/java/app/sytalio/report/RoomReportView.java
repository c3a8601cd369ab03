package app.sytalio.report;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.base.ViewModelView;

import java.util.List;

/**
 * Screen contract for the sytalio report: room list, delete outcome and grouped report rows.
 */
public interface RoomReportView extends ViewModelView {
    void showRooms(List<? extends RoomEntity> rooms);

    void showDeleteResult(boolean deleted);

    void showReports(List<? extends ReportEntity> reports);
}
