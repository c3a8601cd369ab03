/*
 * Error callback for the parent-menu stream. If a view is attached, it passes null to
 * MenuView.showChildren. It then disposes the CompositeDisposable that holds the subscription, so
 * the single-shot load ends either way.
 */
package app.menu;

import app.base.ViewModelView;

public final class ListErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final io.reactivex.disposables.CompositeDisposable disposable;
    public final MenuPresenter presenter;

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            ((MenuView) viewModelView).showChildren(null);
        }

        disposable.dispose();
    }

    public ListErrorConsumer(MenuPresenter presenter, io.reactivex.disposables.CompositeDisposable disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
