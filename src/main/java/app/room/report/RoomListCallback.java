/*
 * Receives room loading results for the report screen, dismissing progress on both outcomes and,
 * on success, showing the list that AppUtils.prependAllRoom returns.
 */
package app.room.report;

import au.com.dortelio.entity.RoomEntity;

import app.util.RoomsListener;
import app.util2.AppUtils;

import java.util.List;

public class RoomListCallback implements RoomsListener {

    public final ReportPresenter presenter;

    public RoomListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> list) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
        // The unchecked cast narrows the wildcard list to List<RoomEntity> for prependAllRoom.
        List<RoomEntity> roomEntities = AppUtils.prependAllRoom((List<RoomEntity>) list);
        presenter.view.showRooms(roomEntities);
    }

    @Override
    public void onRoomsFailed(Throwable e) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }
}
