/*
 * Reports an outcome as a success flag with a message.
 */
package app.util;

public interface StatusListener {
    void onStatusChanged(boolean success, String msg);
}
