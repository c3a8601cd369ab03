/*
 * A bare view model typed to ListView, adding nothing to BaseViewModel.
 */
package app.ui.list;

import app.base.BaseViewModel;

public final class ListPresenter extends BaseViewModel<ListView> {
}
