/*
 * Contract for the rooms screen; showRooms receives the list prepared by RoomsCallback.
 */
package e.a.a.a.rooms;

import app.base.ViewModelView;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface RoomsView extends ViewModelView {

    void showRooms(List<? extends RoomEntity> list);

    void showRoomIds(List<Integer> list);
}
