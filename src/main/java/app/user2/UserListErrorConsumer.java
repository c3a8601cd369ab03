/*
 * On a user-list error, hides progress and shows no user, the same as the list consumer does for
 * an empty result.
 */
package app.user2;

public final class UserListErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public UserListErrorConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public final UserPresenter presenter;

    @Override
    public void accept(Object o) {
        //Dismiss the progress
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }

        //Show no user
        if (presenter.view != null) {
            presenter.view.showUser(null);
        }
    }
}
