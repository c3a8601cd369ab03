/*
 * Receives a room load for the room-and-user screen. When the presenter still has a view, it
 * dismisses progress and, on success, shows the rooms with an entry prepended by
 * AppUtils.prependAllRoom.
 */
package app.rooms.users;

import au.com.dortelio.entity.RoomEntity;

import app.base.ViewModelView;
import app.util.RoomsListener;
import app.util2.AppUtils;

import java.util.List;

public class RoomListCallback implements RoomsListener {
    public final RoomUserPresenter presenter;

    public RoomListCallback(final RoomUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(final List<? extends RoomEntity> list) {
        final ViewModelView view = presenter.view;
        if (view == null) {
            return;
        }
        ((RoomUserView) view).dismissProgress();
        // Progress is dismissed before this list is built, unlike the check-in callback, which
        // dismisses after showing.
        final List<RoomEntity> prependAllRoom = AppUtils.prependAllRoom((List<RoomEntity>) list);
        ((RoomUserView) this.presenter.view).showRooms(prependAllRoom);
    }

    @Override
    public void onRoomsFailed(final Throwable t) {
        final ViewModelView view = this.presenter.view;
        if (view == null) {
            return;
        }
        ((RoomUserView) view).dismissProgress();
    }
}
