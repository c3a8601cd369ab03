package app.garnoto.holder;

import app.base.BaseViewModel;

/**
 * Parameterised with Object, so it adds nothing beyond BaseViewModel.
 */
public final class ObjectHolder extends BaseViewModel<Object> {
}
