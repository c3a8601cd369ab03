package app.shared.core.feature.parent;

import app.user2.UserListErrorConsumer;
import app.user2.UserPresenter;

/**
 * A failed load of the parent's details ends the progress and shows no user.
 */
public final class UserDetailsErrorConsumer<T> implements io.reactivex.functions.Consumer<Object> {
    public final UserListErrorConsumer<T> consumer;

    public UserDetailsErrorConsumer(UserPresenter presenter) {
        this.consumer = new UserListErrorConsumer<>(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        consumer.accept(o);
    }
}
