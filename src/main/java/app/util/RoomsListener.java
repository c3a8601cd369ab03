/*
 * Gets either the loaded rooms or the Throwable that stopped loading.
 */
package app.util;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface RoomsListener {
    void onRoomsLoaded(List<? extends RoomEntity> rooms);
    void onRoomsFailed(Throwable t);
}
