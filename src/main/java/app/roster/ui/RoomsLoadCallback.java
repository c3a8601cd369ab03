/*
 * Receives the result of the room list load for the roster presenter. On success the list is
 * passed to the view's showRooms; on failure the view's progress indicator is dismissed. Both
 * paths do nothing when the presenter has no view attached.
 */
package app.roster.ui;

import au.com.dortelio.entity.RoomEntity;

import app.util.RoomsListener;

import java.util.List;

public final class RoomsLoadCallback implements RoomsListener {
    public final RosterPresenter presenter;

    public RoomsLoadCallback(RosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> response) {
        if (this.presenter.view == null) {
            return;
        }

        // The list passes through prependAllRoom before reaching showRooms.
        List<RoomEntity> rooms = app.util2.AppUtils.prependAllRoom((List<RoomEntity>) response);
        RosterView rosterView = (RosterView) this.presenter.view;
        rosterView.showRooms(rooms);
    }

    @Override
    public void onRoomsFailed(Throwable throwable) {
        RosterView rosterView;
        if (this.presenter.view == null) {
            return;
        }

        rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            rosterView.dismissProgress();
        }
    }
}
