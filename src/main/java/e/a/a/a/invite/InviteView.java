/*
 * Invite screen contract; showInviteResult receives true only for an "invite_sent" result.
 */
package e.a.a.a.invite;

import app.base.ViewModelView;

public interface InviteView extends ViewModelView {

    void showInviteResult(boolean success);
}
