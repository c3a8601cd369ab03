package app.injury;

import au.com.dortelio.entity.BaseEntity;

import c0.c0_2;

import app.base.callback.BaseCallback;

/**
 * Both outcomes are ignored, so the request runs without touching the view.
 */
public class EmptyCallback extends BaseCallback<BaseEntity> {

    public EmptyCallback(InjuryPresenter presenter) {
    }

    @Override
    public void b(c0.d<BaseEntity> call, c0_2<BaseEntity> response) {
    }

    @Override
    public void a(c0.d<BaseEntity> call, Throwable t) {
    }
}
