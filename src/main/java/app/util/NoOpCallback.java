package app.util;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import c0.Call;
import c0.Response;

/**
 * Discards the response. Failures go to BaseCallback's own onFailure.
 */
public final class NoOpCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onResponse(Call<BaseEntity> call,
        Response<BaseEntity> response
    ) {}
}
