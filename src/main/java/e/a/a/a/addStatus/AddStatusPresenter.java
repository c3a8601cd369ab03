package e.a.a.a.addStatus;

import app.base.BaseViewModel;

/**
 * Binds the base view model to AddStatusView for the status observers.
 */
public final class AddStatusPresenter extends BaseViewModel<AddStatusView> {
}
