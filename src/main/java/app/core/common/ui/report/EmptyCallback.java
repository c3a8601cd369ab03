/*
 * Callback that ignores any response body or status; failure handling is left entirely to
 * BaseCallback.
 */
package app.core.common.ui.report;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class EmptyCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
    }
}
