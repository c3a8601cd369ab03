/*
 * Presenter for the invite screen; both invite consumers read its view field.
 */
package e.a.a.a.invite;

import app.base.BaseViewModel;

public final class InvitePresenter extends BaseViewModel<InviteView> {
}
