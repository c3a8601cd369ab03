package app.menu;

import app.base.ViewModelView;

import java.util.List;

/**
 * Handles a refreshed list. It asks for no snackbar, and the list reaches an attached view only.
 */
public final class RefreshSuccessConsumer<T> implements v.a.o.d {
    public final v.a.m.a disposable;
    public final MenuPresenter presenter;

    @Override
    public void a(Object obj) {
        List list = (List) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            ((MenuView) viewModelView).refreshChildren(list, false);
        }

        // This runs whether or not a view is attached.
        disposable.g();
    }

    public RefreshSuccessConsumer(MenuPresenter presenter, v.a.m.a disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
