/*
 * Contract for the rooms-and-users screen; users come as the raw response body, possibly null.
 */
package app.rooms.users;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface RoomUserView extends ViewModelView {
    void showRooms(final List<RoomEntity> rooms);

    void showUsers(final List<UserEntity> users);
}
