package app.garnoto.holder;

import app.base.BaseViewModel;
import app.base.ViewModelView;

/**
 * Parameterised with the plain ViewModelView, so it adds nothing beyond BaseViewModel.
 */
public final class ObjectHolder extends BaseViewModel<ViewModelView> {
}
