/*
 * Relays room-loading results to the report screen. Loaded rooms pass through
 * AppUtils.prependAllRoom before they are shown, and a failure only hides progress.
 */
package app.sytalio.report;

import au.com.dortelio.entity.RoomEntity;

import app.util.RoomsListener;

import java.util.List;

import app.util2.AppUtils;

public final class RoomListCallback implements RoomsListener {

    public final ReportPresenter presenter;

    public RoomListCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onRoomsLoaded(List<? extends RoomEntity> response) {
        ReportPresenter viewModel = this.presenter;
        RoomReportView viewModelView = viewModel.view;
        if (viewModelView == null) return;
        // The unchecked cast lets the wildcard list be passed where List<RoomEntity> is expected,
        // without copying it.
        viewModelView.showRooms(AppUtils.prependAllRoom((List<RoomEntity>) response));
    }

    @Override
    public void onRoomsFailed(Throwable throwable) {
        ReportPresenter viewModel = this.presenter;
        RoomReportView viewModelView = viewModel.view;
        if (viewModelView == null) return;
        viewModelView.dismissProgress();
    }
}
