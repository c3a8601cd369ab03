package app.attendance3;

import v.a.o.d;

/**
 * Swallows errors without handling them.
 */
public final class ErrorConsumer implements d {

    /**
     * Single shared instance; the class holds no state.
     */
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() { }

    @Override
    public final void a(final Object obj) {
        final Throwable t = (Throwable) obj;
    }
}
