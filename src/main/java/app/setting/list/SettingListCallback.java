/*
 * Passes a fetched list of settings to the view, then dismisses progress. A failure only dismisses
 * progress. Both paths do nothing when the presenter has no view.
 */
package app.setting.list;

import au.com.dortelio.entity.SettingEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class SettingListCallback
        extends BaseCallback<List<SettingEntity>> {

    public final SettingListPresenter presenter;

    public SettingListCallback(SettingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response) {
        if (presenter.view == null) {
            return;
        }
        // The body goes through unchanged; no null check or sorting happens here.
        presenter.view.showSettings(response.body());
        presenter.view.dismissProgress();
    }

    @Override
    public void onFailure(Call<List<SettingEntity>> call, Throwable t) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.dismissProgress();
    }
}
