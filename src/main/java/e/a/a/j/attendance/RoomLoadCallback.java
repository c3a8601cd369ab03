/*
 * Continues room check-in after AttendanceDialog asks for centre info. On success it caches the
 * rooms in the dialog and opens the PIN dialog with the room list; on failure it only hides
 * loading.
 */
package e.a.a.j.attendance;

import java.util.ArrayList;
import java.util.List;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import app.util.RoomsListener;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppUtils;

public final class RoomLoadCallback implements RoomsListener {
    public final AttendanceCallback callback;
    public final AttendanceDialog attendanceDialog;
    public final BaseActivity activity;

    public RoomLoadCallback(AttendanceDialog attendanceDialog, BaseActivity baseActivity, AttendanceCallback attendanceCallback) {
        this.attendanceDialog = attendanceDialog;
        this.activity = baseActivity;
        this.callback = attendanceCallback;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> list) {
        Intrinsics.checkNotNullParameter(list, "response");
        this.activity.hideLoading();
        // The cache keeps the fetched rooms plus those added by addDefaultRooms, and the same list
        // is shown in the dialog.
        this.attendanceDialog.rooms = (ArrayList) AppUtils.addDefaultRooms(this.activity, (List<RoomEntity>) list);
        this.attendanceDialog.showPinDialog(this.activity, R.string.room_check_in, this.attendanceDialog.rooms, this.callback);
    }

    @Override
    public void onRoomsFailed(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // No dialog is shown and the callback is not told; rooms stays empty, so the next room
        // check-in fetches again.
        this.activity.hideLoading();
    }
}
