/*
 * Holds an IncidentListView through BaseViewModel and declares no members of its own.
 */
package app.injury.incident;

import app.base.BaseViewModel;

public final class IncidentListPresenter extends BaseViewModel<IncidentListView> {
}
