/*
 * Success callback for the staff-menu stream. It sends the list produced by RoomSortFunction to
 * the attached MenuView's refreshChildren with the snack-bar flag false. The CompositeDisposable
 * is disposed whether or not a view was attached.
 */
package app.menu;

import app.base.ViewModelView;

import java.util.List;

public final class RefreshSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final io.reactivex.disposables.CompositeDisposable disposable;
    public final MenuPresenter presenter;

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            ((MenuView) viewModelView).refreshChildren(list, false);
        }

        disposable.dispose();
    }

    public RefreshSuccessConsumer(MenuPresenter presenter, io.reactivex.disposables.CompositeDisposable disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
