/*
 * Holds the availability view. The availability callbacks read its view field and skip UI updates
 * while it is null.
 */
package app.availability;

import app.base.BaseViewModel;

public final class AvailabilityPresenter extends BaseViewModel<AvailabilityView> {
}
