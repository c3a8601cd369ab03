package app.util;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

public final class BaseEntityCallback extends BaseCallback <BaseEntity> {

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, retrofit2.Response<BaseEntity> response) {}
}
