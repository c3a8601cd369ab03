/*
 * Reports the result of a wait-list submission to the WaitListPresenter's view. Progress is
 * dismissed in both outcomes. A response counts as success only when its result reads
 * "added_to_waitlist". A failure dismisses progress without reporting any result.
 */
package app.ui.waitlist;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Response;
import retrofit2.Call;

public class WaitListCallback extends BaseCallback<BaseEntity> {

    public final WaitListPresenter presenter;

    public WaitListCallback(WaitListPresenter viewModel) {
        this.presenter = viewModel;
    }

    @Override
    public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
        if (presenter.view == null) return;
        presenter.view.dismissProgress();
    }

    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        if (presenter.view == null) return;
        presenter.view.dismissProgress();
        // A null body or any other result string is reported as false.
        presenter.view.onWaitListAdded(response.body() != null && response.body().getResult().equals("added_to_waitlist"));
    }
}
