/*
 * Room loading callback: on either outcome it closes progress first; on success it also shows the
 * rooms after passing them through AppUtils.prependAllRoom.
 */
package app.attendance2;

import au.com.dortelio.entity.RoomEntity;

import app.util.RoomsListener;
import app.util2.AppUtils;

import java.util.List;

public final class RoomListCallback implements RoomsListener {
    public final AttendancePresenter presenter;

    public RoomListCallback(AttendancePresenter attendancePresenter) {
        this.presenter = attendancePresenter;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> list) {
        ReportView reportView1 = this.presenter.view;
        if (reportView1 != null) {
            reportView1.dismissProgress();
        }
        // The list is cast to List<RoomEntity> so the helper can take it; the view receives
        // whatever list the helper returns.
        List<RoomEntity> prependAllRoom = AppUtils.prependAllRoom((List<RoomEntity>) list);
        ReportView reportView = this.presenter.view;
        if (reportView != null) {
            reportView.showRooms(prependAllRoom);
        }
    }

    @Override
    public void onRoomsFailed(Throwable th) {
        // A failure leaves the current room list as it is; only progress is closed.
        ReportView reportView = this.presenter.view;
        if (reportView != null) {
            reportView.dismissProgress();
        }
    }
}
