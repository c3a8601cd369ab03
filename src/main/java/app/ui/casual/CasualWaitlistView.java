/*
 * The callback that receives the casual entries to display.
 */
package app.ui.casual;

import au.com.dortelio.entity.CasualEntity;

import app.base.ViewModelView;

import java.util.List;

public interface CasualWaitlistView extends ViewModelView {

    void showCasuals(List<CasualEntity> entities);
}
