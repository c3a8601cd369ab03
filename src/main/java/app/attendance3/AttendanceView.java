/*
 * Defines the screen methods that the attendance presenter and callbacks call with fetched data.
 * The lists passed in can be null, for example the raw body in showUsers, or the null that
 * showReports receives on failure.
 */
package app.attendance3;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

/**
 * View callbacks for {@link AttendancePresenter}.
 */
public interface AttendanceView extends ViewModelView {

    void showEntities(List<BaseEntity> entities);

    void showMediaUrl(String url);

    void showVisitorResult(BaseEntity result);

    void showUsers(List<UserEntity> children);

    void showFilteredUsers(List<UserEntity> response);

    void showSettings(List<SettingEntity> response);

    /**
     * startDate and endDate are the range the request was made with, passed back even when reports
     * is null.
     */
    void showReports(List<ReportEntity> reports, String startDate, String endDate);

    void setRefreshing(boolean state);

    void showUser(UserEntity user);
}
