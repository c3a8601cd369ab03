/*
 * Room loading callback for the report screen. On success the list goes through
 * AppUtils.prependAllRoom and is shown; on failure only the progress indicator is hidden.
 */
package app.sleep.report;

import au.com.dortelio.entity.RoomEntity;

import app.util.RoomsListener;

import java.util.List;

import app.util2.AppUtils;

public final class RoomListListener implements RoomsListener {
    public final ReportPresenter presenter;

    public RoomListListener(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> response) {
        // Both callbacks do nothing once the presenter has no view.
        if (null == presenter.view) return;

        List<RoomEntity> rooms = AppUtils.prependAllRoom((List<RoomEntity>) response);

        presenter.view.showRooms(rooms);
    }

    @Override
    public void onRoomsFailed(Throwable throwable) {
        if (null == presenter.view) return;

        presenter.view.dismissProgress();
    }

}
