package app.garnoto.ui;

import app.base.BaseViewModel;

/**
 * GarnoToCallback null-checks its view before each call back.
 */
public final class GarnoToPresenterHolder extends BaseViewModel<GarnoToView> {
}
