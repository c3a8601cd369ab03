package app.shared.core.feature.parent;

import app.user2.UserListConsumer;
import app.user2.UserPresenter;

/**
 * Shows the parent whose details were loaded (the first user of the list, or none).
 */
public final class UserDetailsConsumer<T> implements io.reactivex.functions.Consumer<Object> {
    public final UserListConsumer<T> consumer;

    public UserDetailsConsumer(UserPresenter presenter) {
        this.consumer = new UserListConsumer<>(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        consumer.accept(o);
    }
}
