/*
 * Retry variant of the settings-list reply. It shows the fetched list and then dismisses progress,
 * while a failure only dismisses progress. It does nothing without an attached view.
 */
package app.setting.list;

import au.com.dortelio.entity.SettingEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class SettingListRetryCallback
        extends BaseCallback<List<SettingEntity>> {

    public final SettingListPresenter presenter;

    public SettingListRetryCallback(SettingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response) {
        if (presenter.view == null) {
            return;
        }
        // The list is shown before progress is dismissed, the same order as the other list
        // callbacks.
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
