/*
 * Shared, stateless RxJava error handler that logs a failed roster filter task as a warning,
 * including the error's stack trace.
 */
package app.roster.ui;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE;

    static {
        ErrorLogConsumer instance = new ErrorLogConsumer();
        INSTANCE = instance;
    }

    @Override
    public void accept(Object error) {
        android.util.Log.w("ErrorLogConsumer", "Roster filter task failed", (Throwable) error);
    }
}
