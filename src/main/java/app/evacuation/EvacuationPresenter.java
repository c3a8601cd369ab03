/*
 * Holds the evacuation view and orders children for it. compareByRoomThenChild orders by room name
 * and then by the child value. sortList relies on that order so that each room's children sit
 * together and get a single header.
 */
package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvacuationPresenter extends BaseViewModel<EvacuationView> {
    // Sorts children by room and inserts a room header entry before each room's children
    List<UserEntity> sortList(List<UserEntity> list) {
        List<UserEntity> sortedList = new ArrayList<>();
        if (list.size() > 0) {
            // Sorts the caller's list in place. Example: children in rooms B, A, A become A, A, B,
            // which gives [A header, a1, a2, B header, b1]. An empty input returns an empty list.
            Collections.sort(list, EvacuationPresenter::compareByRoomThenChild);
            String previousGroup = null;
            for (UserEntity user : list) {
                // previousGroup starts as null, so the first child always gets a header.
                if (!user.getRoomName().equals(previousGroup)) {
                    UserEntity object = new UserEntity();
                    object.setRoomObject(true);
                    object.setName(user.getRoomName());
                    object.setUserType("children");
                    previousGroup = user.getRoomName();
                    sortedList.add(object);
                    sortedList.add(user);
                } else {
                    sortedList.add(user);
                }
            }
        }
        return sortedList;
    }

    public static int compareByRoomThenChild(UserEntity o1, UserEntity o2) {
        int comp = o1.getRoomName().compareTo(o2.getRoomName());
        if (comp == 0) {
            comp = o1.getChild().compareTo(o2.getChild());
        }
        return comp;
    }
}
