/*
 * Contract for the check-in screen: shows rooms and reacts to a rejected check-in.
 */
package app.checkin;

import au.com.dortelio.entity.RoomEntity;

import app.base.ViewModelView;

import java.util.List;

public interface StaffCheckInView extends ViewModelView {
    void showRooms(final List<RoomEntity> rooms);

    void onCheckInRejected();
}
