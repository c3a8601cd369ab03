package app.base.callback;

/*
    Logger that discards all HTTP log output
 */
public final class NoopLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    /**
     * Single shared instance. Messages are dropped, so BODY-level logging produces no output.
     */
    public static final NoopLogger INSTANCE = new NoopLogger();

    private NoopLogger() {
    }

    @Override
    public final void log(String message) {
    }
}
