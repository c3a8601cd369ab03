/*
 * Contract the roster screen implements, so the presenter, callbacks and consumers can push
 * rosters, rooms, users, filtered results and a title into it.
 */
package app.roster.ui;

import app.base.ViewModelView;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public interface RosterView extends ViewModelView {

    void showRosterStaff(ArrayList<RosterEntity> rosters, ArrayList<UserEntity> staffs, String month);
    void showRooms(List<? extends RoomEntity> rooms);
    void showUsers(List<? extends UserEntity> users);
    void showFilteredRosters(ArrayList<RosterEntity> rosters, boolean isMyShift);
    void showTitle(String title);
}
