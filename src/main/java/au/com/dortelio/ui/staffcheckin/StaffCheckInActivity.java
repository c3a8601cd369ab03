/*
 * Lists rooms for a staff check-in and signs the user into the room they confirm. initPage shows
 * loading and asks for centre info through StaffCheckInCallback, which drives showRooms through
 * the StaffCheckInView interface. A room tap in RoomAdapter opens a yes/no dialog, and "yes"
 * submits a SIGNIN check-in through the presenter. onCheckInRejected redraws the rows from the
 * rooms' checked flags.
 */
package au.com.dortelio.ui.staffcheckin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checkin.StaffCheckInCallback;
import app.checkin.StaffCheckInPresenter;
import app.checkin.StaffCheckInView;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import java.util.List;


public class StaffCheckInActivity extends
    BaseViewModelActivity<StaffCheckInView, StaffCheckInPresenter> implements
    StaffCheckInView, OnItemClickListener {

  @BindView(R.id.staff_check_in_recycler_view)
  public RecyclerView recyclerView;
  public RoomAdapter roomAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_staff_check_in;
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    // INVISIBLE hides the right button but keeps its space in the toolbar layout.
    rightBarButton.setVisibility(View.INVISIBLE);
    leftBarButton.setImageResource(R.drawable.ic_action_back);
    titleView.setText(R.string.room_check_in);
  }

  @Override
  public Class<StaffCheckInPresenter> getViewModelClass() {
    return StaffCheckInPresenter.class;
  }

  @Override
  public void initPage(Bundle instance) {
    super.initPage(instance);
    attachView(this);
    AppUtils.setupLinearLayoutManager(this, recyclerView, true, true,
        R.drawable.divider_line);
    // The loading indicator is shown before the asynchronous fetch, and the callback receives both
    // the presenter and this activity.
    StaffCheckInPresenter presenter = viewModelHolder.viewModel;
    presenter.view.showLoading();
    app.util2.AppUtils.fetchCentreInfo(this, new StaffCheckInCallback(presenter, this));
  }

  @Override
  public void onItemClick(Object item, View view, int type) {
    RoomEntity room = (RoomEntity) item;
    // Only the positive button has a handler; "no" passes null and just closes the dialog.
    AppUtils.showAlertDialog(
        this,
        getString(R.string.app_name),
        String.format(getString(R.string.are_you_sure_to_check_in), room.getRoomName()),
        getString(R.string.yes),
        getString(R.string.no),
        (dialog, which) -> onCheckInConfirmed(room, dialog, which),
        null,
        true
    );
  }

  public void onCheckInConfirmed(RoomEntity room, DialogInterface dialog, int which) {
    try {
      // Any exception from dismissing the dialog is swallowed so the check-in is still submitted.
      alertDialog.dismiss();
    } catch (Exception ignore) {
    }
    ((StaffCheckInPresenter) viewModelHolder.viewModel).submitCheckIn(room, CheckInType.SIGNIN);
  }

  @Override
  public void onCheckInRejected() {
    roomAdapter.notifyDataSetChanged();
  }

  @Override
  public void showRooms(List<RoomEntity> rooms) {
    // Each call builds a new adapter, so the previous adapter's selectedRoom is dropped.
    RoomAdapter adapter = this.roomAdapter = new RoomAdapter(this, rooms);
    recyclerView.setAdapter(adapter);
  }

  /**
   * SIGNIN is the only value, and the only one this activity submits.
   */
  public enum CheckInType {
    SIGNIN
  }
}
