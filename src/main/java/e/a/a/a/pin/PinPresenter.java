/*
 * View model with no members of its own, typed to the PIN view.
 */
package e.a.a.a.pin;

import app.base.BaseViewModel;

public class PinPresenter extends BaseViewModel<PinView> {
}
