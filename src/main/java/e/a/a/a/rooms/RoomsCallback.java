/*
 * Receives room loading results for RoomsPresenter. A failure only hides progress, and a loaded
 * list passes through AppUtils.prependAllRoom before it is shown. Both paths act only while a view
 * is attached.
 */
package e.a.a.a.rooms;

import app.util.RoomsListener;

import app.util2.AppUtils;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public final class RoomsCallback implements RoomsListener {
    public final RoomsPresenter presenter;

    public RoomsCallback(RoomsPresenter roomsPresenter) {
        this.presenter = roomsPresenter;
    }

    @Override // app.util.RoomsListener
    public void onRoomsFailed(Throwable throwable) {
        RoomsView roomsView = (RoomsView) this.presenter.view;
        if (roomsView == null) {
            return;
        }
        roomsView.dismissProgress();
    }

    @Override // app.util.RoomsListener
    public void onRoomsLoaded(List<? extends RoomEntity> response) {
        RoomsView roomsView = (RoomsView) this.presenter.view;
        if (roomsView == null) {
            return;
        }
        // Progress is hidden before the list is built, so it clears even if prependAllRoom or
        // showRooms throws.
        roomsView.dismissProgress();
        List<RoomEntity> prependAllRoom = AppUtils.prependAllRoom((List<RoomEntity>) response);
        RoomsView roomsView2 = (RoomsView) this.presenter.view;
        roomsView2.showRooms(prependAllRoom);
    }
}
