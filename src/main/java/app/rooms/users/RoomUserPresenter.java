/*
 * Holds the RoomUserView that RoomListCallback and UserListCallback read.
 */
package app.rooms.users;

import app.base.BaseViewModel;

public class RoomUserPresenter extends BaseViewModel<RoomUserView> {
}
