package app.base.callback;

import c0.d;
import c0.f;

/*
    Callback to handle request result
 */
public abstract class BaseCallback<T> implements f<T> {

    /**
     * Failures do nothing here, so a subclass that needs to react to errors must override this
     * method.
     */
    @Override
    public void a(d<T> call, Throwable throwable) {
        // Failures are ignored
    }
}
