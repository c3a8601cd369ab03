/*
 * Display contract for the attendance screen: a room list and weekly report rows, plus the
 * progress handling inherited from ViewModelView.
 */
package app.attendance2;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import java.util.List;

import app.base.ViewModelView;

public interface ReportView extends ViewModelView {
    void showRooms(List<? extends RoomEntity> list);

    void showReports(List<? extends ReportEntity> list);
}
