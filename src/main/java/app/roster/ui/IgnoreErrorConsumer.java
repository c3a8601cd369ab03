/*
 * Shared Rx error handler that casts the error to Throwable and otherwise discards it, so the
 * failure leaves no trace.
 */
package app.roster.ui;

public final class IgnoreErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public static final IgnoreErrorConsumer INSTANCE;

    static {
        IgnoreErrorConsumer instance = new IgnoreErrorConsumer();
        INSTANCE = instance;
    }

    @Override
    public void accept(Object error) {
        Throwable throwable = (Throwable) error;
    }
}
