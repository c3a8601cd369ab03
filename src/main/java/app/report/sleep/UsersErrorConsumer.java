/*
 * On an error from the users stream, the throwable is ignored and the presenter's view, if
 * attached, is told to show a null user list.
 */
package app.report.sleep;

public final class UsersErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final UsersPresenter presenter;

    public UsersErrorConsumer(UsersPresenter usersPresenter) {
        this.presenter = usersPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        UsersView usersView = this.presenter.view;
        if (usersView != null) {
            usersView.showUsers(null);
        }
    }
}
