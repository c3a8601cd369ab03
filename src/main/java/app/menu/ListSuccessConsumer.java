/*
 * Success callback for the parent-menu stream. It hands the list built by the zip to the attached
 * MenuView's showChildren, then disposes the CompositeDisposable that MenuPresenter passed in,
 * ending the single-shot subscription.
 */
package app.menu;

import app.base.ViewModelView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final io.reactivex.disposables.CompositeDisposable disposable;
    public final MenuPresenter presenter;

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        ViewModelView viewModelView = presenter.view;
        if (viewModelView != null) {
            MenuView menuView = (MenuView) viewModelView;
            Intrinsics.checkNotNull(menuView);
            menuView.showChildren(list);
        }

        // This runs even when no view is attached, in which case the result is dropped rather than
        // kept for a later view.
        disposable.dispose();
    }

    public ListSuccessConsumer(MenuPresenter presenter, io.reactivex.disposables.CompositeDisposable disposable) {
        this.presenter = presenter;
        this.disposable = disposable;
    }
}
