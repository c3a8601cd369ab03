package e.a.a.a.add;

import app.base.ViewModelView;

import au.com.dortelio.entity.BaseEntity;

import v.a.o.d;

import x.o.c.h;

/**
 * Sends the outcome of an add request to the view, if one is still attached.
 */
public final class AddSuccessObserver<T> implements d {
    public final AddPresenter presenter;

    public AddSuccessObserver(AddPresenter addPresenter) {
        this.presenter = addPresenter;
    }

    @Override // v.a.o.d
    public void a(Object obj) {
        BaseEntity entity = (BaseEntity) obj;
        ViewModelView viewModelView = this.presenter.view;
        // The view can be gone by the time the result arrives, so nothing is shown then.
        if (viewModelView != null) {
            ((AddView) viewModelView).showAddResult(h.a(entity.getResult(), "added"));
        }
    }
}
