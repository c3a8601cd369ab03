/*
 * A shared singleton RxJava Consumer that casts each value it receives to Throwable and then
 * discards it.
 */
package app.attendance3;

import io.reactivex.functions.Consumer;

/**
 * Swallows errors without handling them.
 */
public final class ErrorConsumer implements Consumer {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() { }

    @Override
    public final void accept(final Object obj) {
        final Throwable t = (Throwable) obj;
    }
}
