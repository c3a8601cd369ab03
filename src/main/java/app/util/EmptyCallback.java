/*
 * Network callback for calls whose reply is not needed; a successful response is dropped without
 * being read.
 */
package app.util;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

/**
 * Ignores the response.
 */
public final class EmptyCallback extends BaseCallback<BaseEntity> {

    @Override
    public void onResponse(
            retrofit2.Call<BaseEntity> call,
            retrofit2.Response<BaseEntity> response
    ) {
        // do nothing.
    }
}
