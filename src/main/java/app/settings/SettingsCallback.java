/*
 * Handles the settings request. Progress is hidden on either outcome, and on success the settings
 * body is shown. Nothing runs once the presenter has no view.
 */
package app.settings;

import au.com.dortelio.entity.SettingEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class SettingsCallback extends BaseCallback<List<SettingEntity>> {
    public final SettingsPresenter presenter;

    public SettingsCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<List<SettingEntity>> call, Throwable t) {
        if (null == presenter.view) {
            return;
        }
        presenter.view.dismissProgress();
    }

    @Override
    public void onResponse(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response) {
        if (null == presenter.view) {
            return;
        }
        // Progress is hidden before showSettings, so the list appears with the indicator already
        // gone. A null body is passed through as null.
        presenter.view.dismissProgress();
        presenter.view.showSettings(response.body());
    }
}
