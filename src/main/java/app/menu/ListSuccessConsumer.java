package app.menu;

import app.base.ViewModelView;

import java.util.List;

/**
 * Handles a loaded list. The list reaches the view only if one is still attached.
 */
public final class ListSuccessConsumer<T> implements v.a.o.d {
    public final v.a.m.a disposable;
    public final MenuPresenter presenter;

    @Override
    public void a(Object obj) {
        List list = (List) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            MenuView menuView = (MenuView) viewModelView;
            x.o.c.h.c(menuView);
            menuView.showChildren(list);
        }

        // This runs whether or not a view is attached.
        disposable.g();
    }

    public ListSuccessConsumer(MenuPresenter presenter, v.a.m.a disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
