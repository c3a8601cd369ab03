/*
 * Applies the filter popup's choices when its apply button is clicked. The five weekday check
 * boxes and the given room list are copied onto the activity, the popup is dismissed, and a room
 * label is built and shown. The presenter's filterPeople then gets the rooms, the activity's
 * people, all users and the weekday flags in Monday-to-Friday order, and its result replaces the
 * adapter's items.
 */
package app.privitix;

import android.view.View;
import android.widget.CheckBox;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ApplyFilterListener implements View.OnClickListener {

    public final PriviTixActivity activity;

    public final View popupView;

    /**
     * Raw list of room entries that replaces the activity's rooms; only entries whose checked flag
     * is set count.
     */
    public final List selectedRooms;

    public ApplyFilterListener(
        PriviTixActivity activity,
        View popupView,
        List selectedRooms
    ) {
        this.activity = activity;
        this.popupView = popupView;
        this.selectedRooms = selectedRooms;
    }

    @Override
    public final void onClick(View v) {
        activity.mMonChecked = ((CheckBox) popupView.findViewById(R.id
            .child_filter_pop_cb_mon)).isChecked();

        activity.mTueChecked = ((CheckBox) popupView.findViewById(R.id
            .child_filter_pop_cb_tue)).isChecked();

        activity.mWedChecked = ((CheckBox) popupView.findViewById(R.id
            .child_filter_pop_cb_wed)).isChecked();

        activity.mThuChecked = ((CheckBox) popupView.findViewById(R.id
            .child_filter_pop_cb_thu)).isChecked();

        activity.mFriChecked = ((CheckBox) popupView.findViewById(R.id
            .child_filter_pop_cb_fri)).isChecked();

        // Rooms are stored before the label loop and the filter call, because both read
        // activity.mRooms rather than this field.
        activity.mRooms = selectedRooms;

        activity.mFilterPopup.dismiss();

        String roomString = "";
        String divider = "";

        for (RoomEntity room : activity.mRooms) {
            if (!room.isChecked()) {
                continue;
            }

            // A checked "All" or focus-group entry replaces the label, even names already joined:
            // with room A and the focus group checked, the label is just the focus-group text.
            if (Objects.equals(room.getRoomId(), activity.getString(R.string.all))) {
                roomString = activity.getString(R.string.all);
                break;
            }

            if (Objects.equals(room.getRoomId(), activity.getString(R.string.focus_group))) {
                roomString = activity.getString(R.string.focus_group);
                break;
            }

            // Other checked rooms are joined by a comma and a space, so A and B give "A, B"; with
            // none checked the label stays empty.
            roomString = roomString + divider + room.getRoomName();
            divider = ", ";
        }

        CustomTextView roomTextView = (CustomTextView) activity.getCachedView(R.id.tag_people_tv_room);

        roomTextView.setText(roomString);

        List<UserEntity> filteredUsers = ((PriviTixPresenter) activity.mPresenterDelegate.presenter).filterPeople(
            activity,
            activity.mRooms,
            activity.getPeople(),
            activity.getAllUsers(),
            new boolean[]{
                activity.mMonChecked,
                activity.mTueChecked,
                activity.mWedChecked,
                activity.mThuChecked,
                activity.mFriChecked,
            });

        activity.mAdapter.setItems(filteredUsers);
    }
}
