/*
 * Receives the result of a room load for the bottle report screen and forwards it through
 * ReportPresenter's view. Success goes to showRooms. Failure only dismisses the progress
 * indicator, so the room list shown stays as it was.
 */
package e.a.a.a.report2;

import au.com.dortelio.entity.RoomEntity;

import app.util.RoomsListener;

import app.util2.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the loaded rooms to the view after AppUtils.prependAllRoom. Nothing happens when no
 * view is attached.
 */
public final class RoomsCallback implements RoomsListener
{
    public final ReportPresenter presenter;

    @Override
    public void onRoomsLoaded(final List<? extends RoomEntity> list) {
        Intrinsics.checkNotNullParameter(list, "response");
        if (this.presenter.view == null) {
            return;
        }

        // The cast only widens the element type; generics are erased, so no element is checked at
        // runtime.
        final List<RoomEntity> prependAllRoom = AppUtils.prependAllRoom((List<RoomEntity>) list);
        ((ReportView)this.presenter.view).showRooms(prependAllRoom);
    }

    @Override
    public void onRoomsFailed(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "throwable");
        if (this.presenter.view == null) {
            return;
        }
        ((ReportView)this.presenter.view).dismissProgress();
    }

    public RoomsCallback(final ReportPresenter presenter) {
        this.presenter = presenter;
    }
}
