/*
 * Delivers a fetched user list to the presenter's view and dismisses progress. Failures only
 * dismiss progress. A null body, as on an error status, is forwarded to showUsers as null.
 */
package app.attendance3;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.UserEntity;

import retrofit2.Response;
import retrofit2.Call;

import app.base.callback.BaseCallback;

import java.util.List;

public class UserListCallback extends BaseCallback<List<UserEntity>> {

    public final AttendancePresenter presenter;

    public UserListCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NonNull Call<List<UserEntity>> call, @NonNull Throwable t) {
        if (presenter.view == null) return;
        presenter.view.dismissProgress();
    }

    @Override
    public void onResponse(@NonNull Call<List<UserEntity>> call, @NonNull Response<List<UserEntity>> response) {
        if (presenter.view == null) return;
        // The list is shown before progress is dismissed, the same order the presenter uses for
        // filtered users.
        presenter.view.showUsers(response.body());
        presenter.view.dismissProgress();
    }
}
