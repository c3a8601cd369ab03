/*
 * Reports the reply of a document acknowledgement to the setting view. Progress is dismissed, then
 * showAcknowledged gets the outcome. When the presenter has no view nothing happens. The class
 * defines no failure handling of its own.
 */
package app.setting.acknowledge;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class SettingAckCallback
        extends BaseCallback<BaseEntity> {

    /**
     * The presenter is read for its current view on each reply.
     */
    public final SettingPresenter presenter;

    public SettingAckCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (presenter.view != null) {
            presenter.view.dismissProgress();
            // A null body counts as not acknowledged. Only
            // "acknowledged" yields true.
            BaseEntity body = response.body();
            presenter.view.showAcknowledged(body != null && Intrinsics.areEqual(
                    body.getResult(), "acknowledged"));
        }
    }
}
