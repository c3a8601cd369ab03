/*
 * Filled with rooms by RoomListCallback and with reports by ReportPresenter.
 */
package app.room.report;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.base.ViewModelView;

import java.util.List;

public interface RoomReportView extends ViewModelView {
    void showRooms(List<RoomEntity> list);

    void showReports(List<ReportEntity> reportEntities);
}
