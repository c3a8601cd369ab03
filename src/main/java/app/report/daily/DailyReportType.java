/*
 * Gson type token for List<ReportEntity>, which DailyInfoPresenter.toJsonArray passes to
 * toJsonTree.
 */
package app.report.daily;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DailyReportType extends TypeToken<List<ReportEntity>> {
    public DailyReportType(DailyInfoPresenter presenter) {}
}
