package app.user;

import au.com.dortelio.entity.UserEntity;

import app.base.ViewModelView;

import java.util.List;

public interface UserListView extends ViewModelView {

    /**
     * Receives the result of AppUtils.groupByRoom(response.body()), not response.body() itself.
     */
    void showUsers(List<UserEntity> users);
}
