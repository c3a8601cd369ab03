/*
 * Refresh variant of the settings-list reply. It shows the fetched list and then dismisses
 * progress, and a failure only dismisses progress. It does nothing when the presenter has no view.
 */
package app.setting.list;

import au.com.dortelio.entity.SettingEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class SettingListRefreshCallback
        extends BaseCallback<List<SettingEntity>> {

    public final SettingListPresenter presenter;

    public SettingListRefreshCallback(SettingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response) {
        if (presenter.view == null) {
            return;
        }
        // The body is passed as is, so a null body reaches showSettings as null.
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
