/*
 * Contract for the roster screen: callbacks push it the grouped report rows and the room list to
 * display.
 */
package app.core.common.ui.report;

import app.base.ViewModelView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface RosterView extends ViewModelView {
    void showReports(List<? extends ReportEntity> report);

    void showRooms(List<? extends RoomEntity> rooms);
}
