package app.drarivel.sync;

import app.base.BaseViewModel;

/**
 * Adds no members; it only binds the view type to DrariVelView.
 */
public class DrariVelPresenter extends BaseViewModel<DrariVelView> {
}
