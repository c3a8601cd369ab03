/*
 * Shared singleton Rx error handler that casts the error to Throwable and does nothing else, for
 * streams whose failures need no response.
 */
package e.a.a.a.outcome;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {

    public static final NoOpErrorConsumer INSTANCE;

    private NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }

    static {
        NoOpErrorConsumer instance = new NoOpErrorConsumer();
        INSTANCE = instance;
    }
}
