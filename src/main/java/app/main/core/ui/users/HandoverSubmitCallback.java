package app.main.core.ui.users;

import app.users.EntityCallback;
import app.users.UserPresenter;

/**
 * Reply to submitting a handover: progress ends and the server's result text goes to the view.
 */
public class HandoverSubmitCallback extends EntityCallback {
    public HandoverSubmitCallback(UserPresenter presenter) {
        super(presenter);
    }
}
