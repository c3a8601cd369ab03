package e.a.a.a.outcome;

import v.a.o.d;

/**
 * A single shared stateless consumer that accepts a throwable and ignores it.
 */
public final class NoOpErrorConsumer implements d {

    public static final NoOpErrorConsumer INSTANCE;

    private NoOpErrorConsumer() {
    }

    @Override
    public final void a(Object o) {
        Throwable t = (Throwable) o;
    }

    static {
        NoOpErrorConsumer instance = new NoOpErrorConsumer();
        INSTANCE = instance;
    }
}
