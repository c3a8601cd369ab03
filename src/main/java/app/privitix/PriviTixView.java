/*
 * Callbacks through which the PriviTix presenter and its room callback hand saved users, rooms and
 * fetched users to the screen.
 */
package app.privitix;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface PriviTixView extends ViewModelView {

    void showSavedUsers(List<? extends UserEntity> users);

    void showRooms(List<? extends RoomEntity> rooms);

    void showUsers(List<? extends UserEntity> users);
}
