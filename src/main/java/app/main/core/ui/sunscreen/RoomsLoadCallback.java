/*
 * Receives the rooms loader's result for the sunscreen screen. On success, AppUtils prepends an
 * All room to the list before it goes to the view model's current view. On failure, the only
 * action is to dismiss the progress. Both paths skip the view while none is attached.
 */
package app.main.core.ui.sunscreen;

import java.util.List;

import app.util.RoomsListener;
import au.com.dortelio.entity.RoomEntity;
import e.a.a.a.report.SunscreenDetailView;
import e.a.a.a.report.SunscreenDetailViewModel;

/**
 * Passes the centre's rooms, headed by "All", to the sunscreen screen while it is attached.
 */
public final class RoomsLoadCallback implements RoomsListener {
    public final SunscreenDetailViewModel viewModel;

    public RoomsLoadCallback(SunscreenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRoomsLoaded(List<? extends RoomEntity> rooms) {
        // The view is read once into a local, so the null check and the call use the same
        // reference.
        SunscreenDetailView view = viewModel.view;
        if (view == null) {
            return;
        }
        view.onRoomsLoaded(app.util2.AppUtils.prependAllRoom((List<RoomEntity>) rooms));
    }

    @Override
    public void onRoomsFailed(Throwable t) {
        // A failure shows no message here; only the progress is ended.
        if (viewModel.view != null) {
            viewModel.view.dismissProgress();
        }
    }
}
