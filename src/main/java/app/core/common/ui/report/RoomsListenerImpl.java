/*
 * Receives the outcome of a room load for the roster screen. On success the list passes through
 * AppUtils.prependAllRoom before going to the view; on failure only the progress indicator is
 * closed. Both paths do nothing when no view is attached.
 */
package app.core.common.ui.report;

import app.util.RoomsListener;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

import app.util2.AppUtils;

public final class RoomsListenerImpl implements RoomsListener {
    public final RosterPresenter presenter;

    public RoomsListenerImpl(RosterPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> response) {
        if (this.presenter.view == null) {
            return;
        }
        // The unchecked cast only retypes the wildcard list so it can be passed on; the elements
        // are used as given.
        List<RoomEntity> rooms = AppUtils.prependAllRoom((List<RoomEntity>) response);
        this.presenter.view.showRooms(rooms);
    }

    @Override
    public void onRoomsFailed(Throwable throwable) {
        if (this.presenter.view == null) {
            return;
        }
        this.presenter.view.dismissProgress();
    }
}
