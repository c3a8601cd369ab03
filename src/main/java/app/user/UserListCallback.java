/*
 * Delivers a fetched user list to the attached view. A response dismisses progress and shows the
 * users grouped by AppUtils.groupByRoom. A failure only dismisses progress, and with no view
 * attached both paths return without effect.
 */
package app.user;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Response;
import retrofit2.Call;

import app.base.callback.BaseCallback;

import java.util.List;

import app.util2.AppUtils;

public class UserListCallback extends BaseCallback<List<UserEntity>> {

    public final UserListPresenter presenter;

    public UserListCallback(UserListPresenter presenter) {
        super();
        this.presenter = presenter;
    }


    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        UserListView userListView = presenter.view;
        if (userListView == null) {
            return;
        }
        // Progress is dismissed before showUsers whatever the HTTP status, so response.body() may
        // be null when it is passed to groupByRoom.
        userListView.dismissProgress();

        presenter.view.showUsers(AppUtils.groupByRoom(response.body()));
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        UserListView userListView = presenter.view;
        if (userListView == null) {
            return;
        }
        userListView.dismissProgress();
    }
}
