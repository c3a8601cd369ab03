/*
 * Receives the outcome of a room load for the staff check-in screen and forwards it to the
 * presenter's current view. On success the rooms go through AppUtils.addDefaultRooms with the
 * activity before showRooms. Progress is then dismissed. On failure, progress is only dismissed.
 */
package app.checkin;

import android.app.Activity;

import au.com.dortelio.entity.RoomEntity;

import app.base.ViewModelView;
import app.util.RoomsListener;
import app.util2.AppUtils;

import java.util.List;

public class StaffCheckInCallback implements RoomsListener {
    public final Activity activity;
    public final StaffCheckInPresenter presenter;

    public StaffCheckInCallback(final StaffCheckInPresenter presenter, final Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onRoomsLoaded(final List<? extends RoomEntity> list) {
        final ViewModelView view = presenter.view;
        // The view may be gone by the time rooms arrive; nothing is touched then.
        if (view == null) {
            return;
        }
        ((StaffCheckInView) view).showRooms(AppUtils.addDefaultRooms(activity, (List<RoomEntity>) list));
        presenter.view.dismissProgress();
    }

    @Override
    public void onRoomsFailed(final Throwable t) {
        final ViewModelView view = presenter.view;
        if (view == null) {
            return;
        }
        ((StaffCheckInView) view).dismissProgress();
    }
}
