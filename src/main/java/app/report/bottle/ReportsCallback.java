/*
 * Passes reports delivered through ReportListener on to the bottle report view. When the presenter
 * has no view attached, the reports are dropped.
 */
package app.report.bottle;

import app.util.ReportListener;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public final class ReportsCallback implements ReportListener {

    public final ReportPresenter presenter;

    public ReportsCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReportsLoaded(List<ReportEntity> reports) {
        if (presenter.view != null) {
            presenter.view.showReports(reports);
        }
    }
}
