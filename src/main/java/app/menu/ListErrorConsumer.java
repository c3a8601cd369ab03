package app.menu;

import app.base.ViewModelView;

/**
 * Handles a failed list load. The view receives null in place of a list.
 */
public final class ListErrorConsumer<T> implements v.a.o.d {
    public final v.a.m.a disposable;
    public final MenuPresenter presenter;

    @Override
    public void a(Object obj) {
        Throwable it = (Throwable) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            ((MenuView) viewModelView).showChildren(null);
        }

        // This runs whether or not a view is attached.
        disposable.g();
    }

    public ListErrorConsumer(MenuPresenter presenter, v.a.m.a disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
