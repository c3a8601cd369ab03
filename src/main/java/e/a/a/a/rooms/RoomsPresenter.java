/*
 * Holds the RoomsView that RoomsCallback reads through its view field.
 */
package e.a.a.a.rooms;

import app.base.BaseViewModel;

public final class RoomsPresenter extends BaseViewModel<RoomsView> {
}
