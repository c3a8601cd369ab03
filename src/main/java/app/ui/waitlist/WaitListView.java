/*
 * Receives the wait-list outcome, where true means the server result was "added_to_waitlist".
 */
package app.ui.waitlist;

import app.base.ViewModelView;

public interface WaitListView extends ViewModelView {

    void onWaitListAdded(boolean isSuccess);
}
