/*
 * Adds nothing to BaseViewModel; the callbacks in this package reach ReflectionDataView through
 * its view field.
 */
package app.ui.reflection.data;

import app.base.BaseViewModel;

public class ReflectionPresenter
        extends BaseViewModel<ReflectionDataView> {
}
