package app.sytalio.report2;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

/**
 * Sytalio report screen. showUsers gets null when the list request fails.
 */
public interface SytalioReportView extends ViewModelView {
    void showUsers(List<? extends UserEntity> list);

    void showSytalioChanges(List<? extends ReportEntity> list);
}
