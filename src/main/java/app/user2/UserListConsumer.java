/*
 * After hiding progress, shows the first user of a loaded list on the presenter's view. A null or
 * empty list shows no user.
 */
package app.user2;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public final class UserListConsumer<T> implements io.reactivex.functions.Consumer {

    public UserListConsumer(UserPresenter presenter) {
        this.presenter = presenter;
    }

    public final UserPresenter presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object o) {
        // The emitted item must be a List; because the cast is unchecked, a wrong element type
        // only fails when get(0) reads an element.
        List<UserEntity> entities = (List<UserEntity>) o;
        //Hide progress
        if (presenter.view != null) {
            presenter.view.dismissProgress();
        }

        //No user available
        if (entities == null || entities.isEmpty()) {
            if (presenter.view != null) {
                presenter.view.showUser(null);
            }
            return;
        }

        //Show the first user
        if (presenter.view != null) {
            presenter.view.showUser(entities.get(0));
        }
    }
}
