/*
 * Forwards report entities to the attached RoomReportView and does nothing when no view is
 * attached.
 */
package app.room.report;

import au.com.dortelio.entity.ReportEntity;

import app.base.BaseViewModel;

import java.util.List;

public class ReportPresenter extends BaseViewModel<RoomReportView> {
    public void loadReports(List<ReportEntity> reportEntities) {
        RoomReportView view = this.view;
        if (view == null) {
            return;
        }
        // The list is passed on as given, null included.
        view.showReports(reportEntities);
    }
}
