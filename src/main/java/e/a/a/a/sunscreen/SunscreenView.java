/*
 * Contract for the sunscreen screen; showReports may receive null from an unsuccessful response.
 */
package e.a.a.a.sunscreen;

import app.base.ViewModelView;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface SunscreenView extends ViewModelView {
    void showReports(List<? extends ReportEntity> list);
}
