/*
 * Receives the hazard entries loaded for the current centre.
 */
package e.a.a.a.hazard;

import app.base.ViewModelView;

import au.com.dortelio.entity.HazardEntity;

import java.util.List;

public interface HazardView extends ViewModelView {
    void showHazards(List<HazardEntity> list);
}
