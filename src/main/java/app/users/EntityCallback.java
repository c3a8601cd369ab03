package app.users;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import c0.c0_2;

public class EntityCallback extends BaseCallback<BaseEntity> {

    public final UserPresenter presenter;

    public EntityCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(c0.d<BaseEntity> call, c0_2<BaseEntity> response) {

        // Skipped once the view is detached; progress is dismissed before the server's result text
        // is shown.
        if (presenter.view != null) {
            presenter.view.dismissProgress();
            presenter.view.showMessage2(response.b.getResult());
        }
    }

    @Override
    public void a(c0.d<BaseEntity> call, Throwable t) {
        if (presenter.view != null)
            presenter.view.dismissProgress();
    }
}
