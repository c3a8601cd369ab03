/*
 * Receives a BaseEntity Retrofit result and discards it: the constructor ignores the presenter it
 * is given, and both callbacks do nothing.
 */
package app.injury;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Response;

import app.base.callback.BaseCallback;

public class EmptyCallback extends BaseCallback<BaseEntity> {

    public EmptyCallback(InjuryPresenter presenter) {
    }

    @Override
    public void onResponse(retrofit2.Call<BaseEntity> call, Response<BaseEntity> response) {
    }

    @Override
    public void onFailure(retrofit2.Call<BaseEntity> call, Throwable t) {
    }
}
