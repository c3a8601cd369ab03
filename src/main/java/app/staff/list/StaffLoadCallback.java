/*
 * Receives the staff-list response and hands it to the presenter's view. On success it hides
 * progress and shows whatever body arrived, which may be null. On failure it only hides progress.
 */
package app.staff.list;

import au.com.dortelio.entity.UserEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class StaffLoadCallback extends BaseCallback<List<UserEntity>> {
    public final StaffPresenter presenter;

    public StaffLoadCallback(StaffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call,
                           Response<List<UserEntity>> response) {
        // A null view means no screen is attached, so the result is dropped without touching the
        // UI.
        if (presenter.view == null) return;
        presenter.view.dismissProgress();
        presenter.view.showStaff(response.body());
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        if (presenter.view == null) return;
        presenter.view.dismissProgress();
    }
}
