/*
 * Screen contract the roster timesheet code drives: date tabs, a loading flag and the roster list.
 */
package app.roster.timesheet;

import au.com.dortelio.entity.RosterEntity;

import app.base.ViewModelView;

import java.util.Date;
import java.util.List;

public interface RosterView extends ViewModelView {
    void showDates(List<? extends Date> list);

    void showLoading(boolean isLoading);

    void showRosters(List<? extends RosterEntity> list);
}
