/*
 * Ignores any successful response; onFailure is not overridden, so failures go to BaseCallback.
 */
package app.util;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class SilentCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onResponse(Call<BaseEntity> call,
        Response<BaseEntity> response
    ) {}
}
