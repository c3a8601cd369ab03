/*
 * Error callback for the staff-menu stream. If a view is attached, it calls refreshChildren with
 * null and the snack-bar flag false. It then disposes the CompositeDisposable holding the
 * subscription, whether or not a view was attached.
 */
package app.menu;

import app.base.ViewModelView;

public final class RefreshErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final io.reactivex.disposables.CompositeDisposable disposable;
    public final MenuPresenter presenter;

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            ((MenuView) viewModelView).refreshChildren(null, false);
        }

        disposable.dispose();
    }

    public RefreshErrorConsumer(MenuPresenter presenter, io.reactivex.disposables.CompositeDisposable disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
