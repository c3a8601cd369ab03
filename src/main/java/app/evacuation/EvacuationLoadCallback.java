/*
 * Turns an evacuation response into one flat list for the view: children first, grouped by room
 * through the presenter's sortList, then staff, then visitors. Each group starts with a header
 * entry flagged as a room object, and every entry gets the user type string of its group. The view
 * is read from the presenter on each callback, and both paths return early when it is null.
 * Otherwise progress is dismissed whether or not a body arrived.
 */
package app.evacuation;

import au.com.dortelio.entity.EvacuationEntity;
import au.com.dortelio.entity.UserEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class EvacuationLoadCallback implements Callback<EvacuationEntity> {
    public final EvacuationPresenter presenter;

    public EvacuationLoadCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<EvacuationEntity> call, Response<EvacuationEntity> response) {
        if (presenter.view == null) return;
        if (response.body() != null) {
            List<UserEntity> userList = new ArrayList<>();

            // Children are tagged before sorting, so the room headers that sortList inserts and
            // the children under them share the "children" type.
            if (response.body().getChildren().size() > 0) {
                List<UserEntity> childList = new ArrayList<>();
                for (UserEntity user : response.body().getChildren()) {
                    user.setUserType("children");
                    childList.add(user);
                }

                List<UserEntity> sortedList = presenter.sortList(childList);
                if (sortedList.size() > 0) userList.addAll(sortedList);
            }

            // Staff and visitors each get a header entry before their members
            if (response.body().getStaff().size() > 0) {
                UserEntity toUser = new UserEntity();
                toUser.setName("Staff");
                toUser.setRoomObject(true);
                toUser.setUserType("staff");
                userList.add(toUser);
                for (UserEntity userEntity : response.body().getStaff()) {
                    userEntity.setUserType("staff");
                    userList.add(userEntity);
                }
            }

            if (response.body().getVisitors().size() > 0) {
                UserEntity visitor = new UserEntity();
                visitor.setName("Visitors");
                visitor.setRoomObject(true);
                visitor.setUserType("visitor");
                userList.add(visitor);
                for (UserEntity userEntity : response.body().getVisitors()) {
                    userEntity.setUserType("visitor");
                    userList.add(userEntity);
                }
            }

            // If the body is present but all three groups are empty, the view still receives an
            // empty list.
            presenter.view.showUsers(userList);
        }
        // Also runs when the body is null, so the spinner clears without any list update.
        presenter.view.dismissProgress();
    }

    @Override
    public void onFailure(Call<EvacuationEntity> call, Throwable t) {
        if (presenter.view == null) return;
        presenter.view.dismissProgress();
    }
}
