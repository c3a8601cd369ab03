package app.util;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

public final class BaseEntityCallback extends BaseCallback <BaseEntity> {

    @Override
    public void b(c0.d<BaseEntity> call, c0.c0_2<BaseEntity> response) {}
}
