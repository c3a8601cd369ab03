/*
 * Presenter for the PriviTix screen: it loads the saved focus group from preferences, requests
 * users and centre rooms, and filters people for display. Results from preferences and the network
 * reach the view only while one is attached, and a null view drops them. filterPeople is called by
 * the filter popup's listener and returns a new list without touching the view.
 */
package app.privitix;

import android.app.Activity;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import com.google.gson.Gson;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CheckedUsersCallback;
import app.util.CustomPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PriviTixPresenter extends BaseViewModel<PriviTixView> {

    public final void loadSavedFocusGroup() {
        // Reads the JSON saved under the focus-group key and parses it through the type token,
        // which keeps the element type Gson needs for a generic list.
        String json = CustomPreferences.getPrefs("pref_user_focus_group", "");

        Type type = new UserListTypeToken().getType();

        List<? extends UserEntity> users = new Gson().fromJson(json, type);

        PriviTixView view = this.view;

        if (view != null) view.showSavedUsers(users);
    }

    public final void fetchUsers(List<? extends UserEntity> seedUsers) {
        // The view is looked up when the users arrive, not when the request starts, since the
        // request finishes later.
        UserListCallback callback = new UserListCallback() {
            @Override
            public void onUsersLoaded(List<? extends UserEntity> users) {
                PriviTixView view = PriviTixPresenter.this.view;

                if (view == null) return;

                view.showUsers(users);
            }
        };

        // Centre id, user id and token come from preferences; the response goes to
        // CheckedUsersCallback, which also receives seedUsers.
        new SleepServiceClient().sleepService
            .getUsers(
                CustomPreferences.getPrefs("pref_centre_id", ""),

                CustomPreferences.getPrefs("pref_user_id", ""),

                CustomPreferences.getPrefs("pref_user_tkn", "")
            ).enqueue(new CheckedUsersCallback(callback, seedUsers));
    }

    // Loads the centre rooms; RoomListCallback adds "All" first and, when asked, the focus group
    // last, then shows them.
    public final void fetchRoomWithItem(Activity activity, boolean showFocusGroup) {
        app.util2.AppUtils.fetchCentreInfo(activity, new RoomListCallback(this, activity, showFocusGroup));
    }

    // With the focus group selected, the saved focus-group children are shown;
    // otherwise people are filtered by the checked rooms and attendance days.
    List<UserEntity> filterPeople(
        Activity ctx,
        List<? extends RoomEntity> rooms,
        List<? extends UserEntity> people,
        List<? extends UserEntity> allUsers,
        boolean[] daysAttendance
    ) {
        List<UserEntity> roomUsers = new ArrayList<>();

        // With no people there is nothing to filter, so both branches are skipped and an empty
        // list is returned.
        if (people == null || people.isEmpty()) return roomUsers;

        List<String> roomIds = new ArrayList<>();

        boolean hasFocusGroup = false;

        // Collects getId of each checked room; a checked focus-group entry ends the scan and
        // switches to focus-group mode, so rooms after it are ignored.
        for (RoomEntity room : rooms) {
            if (!room.isChecked()) continue;

            if (Objects.equals(room.getRoomId(), ctx.getString(R.string.focus_group))) {
                hasFocusGroup = true;
                break;
            }

            roomIds.add(room.getId());
        }

        if (hasFocusGroup) {
            if (allUsers == null || allUsers.isEmpty()) return roomUsers;

            // Output follows the order of allUsers: each entry is matched to the first person
            // whose id equals its child id, and entries with no such person are skipped. A
            // repeated child id adds the same person again.
            for (UserEntity focusGroupUser : allUsers) {
                UserEntity matchingUser = null;

                for (UserEntity roomUser : people) {
                    if (Objects.equals(roomUser.getId(), focusGroupUser.getChildId())) {
                        matchingUser = roomUser;

                        break;
                    }
                }

                if (matchingUser == null) continue;

                roomUsers.add(matchingUser);
            }
        } else {
            for (UserEntity user : people) {
                List<String> userRoomIds = roomIds;

                boolean matched = false;

                // Only people in a checked room can match; anyone else is left out whatever days
                // are ticked.
                if (userRoomIds.contains(user.getRoomId())) {
                    // Ends as the index of the last ticked day, or -1 when none is ticked; only
                    // the -1 case is used, and it lets every person in the room through.
                    int checkedCount = -1;

                    for (int i = 0; i < daysAttendance.length; i++) {
                        if (daysAttendance[i]) {
                            checkedCount = i;
                        }
                    }

                    if (checkedCount == -1) matched = true;

                    // Days are combined with OR: a person matches if any ticked day has one of its
                    // four flags set. With Tuesday and Thursday ticked, a person with only
                    // isThursdayAlt matches. The array needs at least five entries.
                    if (daysAttendance[0] && (user.isMonday() ||
                        user.isMondayAlt() ||
                        user.isMonday2() ||
                        user.isMonday2Alt())) {
                        matched = true;
                    }

                    if (daysAttendance[1] && (user.isTuesday() ||
                        user.isTuesdayAlt() ||
                        user.isTuesday2() ||
                        user.isTuesday2Alt())) {
                        matched = true;
                    }

                    if (daysAttendance[2] && (user.isWednesday() ||
                        user.isWednesdayAlt() ||
                        user.isWednesday2() ||
                        user.isWednesday2Alt())) {
                        matched = true;
                    }

                    if (daysAttendance[3] && (user.isThursday() ||
                        user.isThursdayAlt() ||
                        user.isThursday2() ||
                        user.isThursday2Alt())) {
                        matched = true;
                    }

                    if (daysAttendance[4] && (user.isFriday() ||
                        user.isFridayAlt() ||
                        user.isFriday2() ||
                        user.isFriday2Alt())) {
                        matched = true;
                    }
                }

                if (matched) roomUsers.add(user);
            }
        }

        return roomUsers;
    }
}
