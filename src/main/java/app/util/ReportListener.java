/*
 * Receives the loaded reports, or null when loading or parsing failed.
 */
package app.util;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface ReportListener {
    void onReportsLoaded(List<ReportEntity> reports);
}
