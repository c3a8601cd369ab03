/*
 * Screen contract for daily info: DailyInfoPresenter pushes reports with a refresh flag and the
 * recorded notice, and ChildDetailCallback pushes child details.
 */
package app.report.daily;

import app.base.ViewModelView;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface DailyInfoView2 extends ViewModelView {

    void showReports(List<ReportEntity> reports, boolean refresh);

    void showChildDetail(ChildDetailEntity detail);

    void onDailyInfoRecorded();
}
