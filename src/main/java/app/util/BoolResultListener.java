/*
 * Callback that hands a single boolean result back to its caller.
 */
package app.util;

public interface BoolResultListener {
    void onResult(boolean result);
}
