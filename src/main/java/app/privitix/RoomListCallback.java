/*
 * Receives the centre's rooms and, while the presenter has a view, adds an "All" entry and
 * optionally a focus-group entry before showing them; on failure it only dismisses progress.
 */
package app.privitix;

import android.app.Activity;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.us.R;

import app.util.RoomsListener;

import java.util.ArrayList;
import java.util.List;

public final class RoomListCallback implements RoomsListener {

    public final PriviTixPresenter presenter;

    public final Activity activity;

    public final boolean showFocusGroup;

    public RoomListCallback(PriviTixPresenter presenter, Activity activity, boolean showFocusGroup) {
        this.presenter = presenter;
        this.activity = activity;

        this.showFocusGroup = showFocusGroup;
    }

    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> response) {

        if (presenter.view == null)
            return;

        // The response must be an ArrayList, because it is cast and then changed in place; the
        // list shown is that same object.
        ArrayList<RoomEntity> roomEntities = (ArrayList<RoomEntity>) response;

        RoomEntity allRoom = new RoomEntity();

        allRoom.setRoomName(activity.getString(R.string.all));

        allRoom.setRoomId(activity.getString(R.string.all));

        // Index 0 puts "All" first and the focus-group entry goes at the end, so rooms A, B, C
        // become All, A, B, C, focus group.
        roomEntities.add(0, allRoom);

        if (showFocusGroup) {
            RoomEntity focusGroupRoom = new RoomEntity();

            focusGroupRoom.setRoomName(activity.getString(R.string.focus_group));

            focusGroupRoom.setRoomId(activity.getString(R.string.focus_group));

            roomEntities.add(roomEntities.size(), focusGroupRoom);
        }

        presenter.view.showRooms(roomEntities);
    }

    @Override
    public void onRoomsFailed(Throwable throwable) {

        if (presenter.view == null)
            return;

        presenter.view.dismissProgress();
    }
}
