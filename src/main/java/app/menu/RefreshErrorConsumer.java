package app.menu;

import app.base.ViewModelView;

/**
 * Handles a failed refresh. The view receives null with no snackbar.
 */
public final class RefreshErrorConsumer<T> implements v.a.o.d {
    public final v.a.m.a disposable;
    public final MenuPresenter presenter;

    @Override
    public void a(Object obj) {
        Throwable it = (Throwable) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            ((MenuView) viewModelView).refreshChildren(null, false);
        }

        // This runs whether or not a view is attached.
        disposable.g();
    }

    public RefreshErrorConsumer(MenuPresenter presenter, v.a.m.a disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
