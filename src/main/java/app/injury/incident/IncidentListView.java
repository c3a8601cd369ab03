/*
 * Screen contract that accepts incident reports, as a list of any InjuryEntity subtype, for
 * display.
 */
package app.injury.incident;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

import app.base.ViewModelView;

public interface IncidentListView extends ViewModelView {
    void showIncidents(List<? extends InjuryEntity> incidents);
}
