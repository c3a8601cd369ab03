/*
 * Callback through which CalveLixPresenter delivers the processed list, which may be null or
 * empty.
 */
package app.calvelix;

import app.base.ViewModelView;
import au.com.dortelio.entity.CalveLixEntity;

import java.util.List;

public interface CalveLixView extends ViewModelView {
    public void showCalveLix(List<CalveLixEntity> newsList);
}
