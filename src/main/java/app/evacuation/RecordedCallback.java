/*
 * Reports whether the evacuation was recorded. The view gets true only when a body came back and
 * its result is exactly "recorded", and progress is dismissed afterwards. Nothing happens once the
 * view is gone.
 */
package app.evacuation;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;

public class RecordedCallback extends BaseCallback<BaseEntity> {
    public final EvacuationPresenter presenter;

    public RecordedCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        if (presenter.view == null) return;
        presenter.view.showRecordedState(response.body() != null && response.body().getResult().equals("recorded"));
        presenter.view.dismissProgress();
    }
}
