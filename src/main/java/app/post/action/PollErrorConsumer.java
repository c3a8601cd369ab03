/*
 * Rx consumer that ignores the value it gets and reports a failed poll result with no entity.
 */
package app.post.action;

import io.reactivex.functions.Consumer;

public final class PollErrorConsumer<T> implements Consumer<T> {
    public final PostActionCallback callback;

    public PollErrorConsumer(PostActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(T it) {
        callback.onPollResult(null, false);
    }
}
