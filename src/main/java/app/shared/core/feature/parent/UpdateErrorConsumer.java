package app.shared.core.feature.parent;

import app.user2.ErrorConsumer;
import app.user2.UserPresenter;

/**
 * A failed update of the parent's details only ends the progress.
 */
public final class UpdateErrorConsumer<T> implements io.reactivex.functions.Consumer<Object> {
    public final ErrorConsumer<T> consumer;

    public UpdateErrorConsumer(UserPresenter presenter) {
        this.consumer = new ErrorConsumer<>(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        consumer.accept(o);
    }
}
