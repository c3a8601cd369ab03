package e.a.a.a.addStatus;

import app.base.ViewModelView;

import au.com.dortelio.entity.BaseEntity;

import v.a.o.d;

import x.o.c.h;

/**
 * Ends progress on an add-status response and reports whether the server returned "added".
 */
public final class AddStatusSuccessObserver<T> implements d {
    public final AddStatusPresenter presenter;

    public AddStatusSuccessObserver(AddStatusPresenter addStatusPresenter) {
        this.presenter = addStatusPresenter;
    }

    @Override // v.a.o.d
    public void a(Object obj) {
        BaseEntity entity = (BaseEntity) obj;
        AddStatusPresenter addStatusPresenter = this.presenter;
        ViewModelView viewModelView = addStatusPresenter.view;
        // Progress is dismissed before the status is shown; a null entity counts as failure.
        if (viewModelView != null) {
            ((AddStatusView) viewModelView).dismissProgress();
            ((AddStatusView) addStatusPresenter.view).showStatus(entity != null && h.a(entity.getResult(), "added"));
        }
    }
}
