/*
 * Receives whether a status update was accepted, true only for "added".
 */
package e.a.a.a.addStatus;

import app.base.ViewModelView;

public interface AddStatusView extends ViewModelView {
    void showStatus(boolean success);
}
