/*
 * Holds the care view. The care callbacks read its view field and return early while it is null.
 */
package app.care;

import app.base.BaseViewModel;

public final class CarePresenter extends BaseViewModel<CareView> {
}
