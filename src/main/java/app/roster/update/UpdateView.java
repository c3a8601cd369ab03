/*
 * Receives whether an update request came back marked as updated.
 */
package app.roster.update;

import app.base.ViewModelView;

public interface UpdateView extends ViewModelView {
    void showUpdated(boolean updated);
}
