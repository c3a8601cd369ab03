package e.a.a.a.report;

import java.util.List;

import app.base.ViewModelView;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

/**
 * Screen listing the sunscreen reports, filterable by room.
 */
public interface SunscreenDetailView extends ViewModelView {
    /** rooms starts with the "All" entry. */
    void onRoomsLoaded(List<RoomEntity> rooms);

    /** reports is never null. */
    void onReportsChanged(List<ReportEntity> reports);
}
