/*
 * Retrofit callback for BaseEntity calls; the success response is dropped, and BaseCallback
 * ignores failures.
 */
package app.sleep.report;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;
import retrofit2.Call;

public final class ReportCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // The response is not used
    }
}
