package app.report.bottle;

import app.base.ViewModelView;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface ReportView extends ViewModelView {

    void showReports(List<? extends ReportEntity> reports);

    /**
     * SaveReportCallback calls this after a successful HTTP response to the save request.
     */
    void onSaved();
}
