/*
 * Receives the loaded rooms, dismisses the progress indicator, appends an extra room named "All"
 * with id "-", and passes the list to the view. A failure only dismisses progress.
 */
package app.ui.reflection.data;

import androidx.annotation.NonNull;

import app.util.RoomsListener;

import au.com.dortelio.entity.RoomEntity;

import java.util.ArrayList;
import java.util.List;

public class RoomListCallback implements
        RoomsListener {

    @NonNull
    private final ReflectionPresenter presenter;

    public RoomListCallback(@NonNull ReflectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> rooms) {
        if (presenter.view == null) return;
        presenter.view.dismissProgress();

        // A null list becomes an empty one, so the view still gets the single "All" entry.
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        // Extra "All" entry that stands for every room
        final RoomEntity roomEntity = new RoomEntity();
        roomEntity.setRoomName("All");
        roomEntity.setId("-");
        ((List<RoomEntity>) rooms).add(roomEntity);
        presenter.view.showRooms((List<RoomEntity>) rooms);
    }

    @Override
    public void onRoomsFailed(Throwable t) {
        if (presenter.view == null) return;
        presenter.view.dismissProgress();
    }
}
