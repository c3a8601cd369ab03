/*
 * Screen contract for the bottle report: receives the header and bottle rows, the room list, and
 * the outcome of a delete.
 */
package e.a.a.a.report2;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.base.ViewModelView;

import java.util.List;

public interface ReportView extends ViewModelView {
    void showBottles(List<? extends ReportEntity> list);
    void showRooms(List<? extends RoomEntity> list);
    void showDeleted(boolean deleted);
}
