/*
 * Callback contract reporting a check-in result as a flag plus type.
 */
package e.a.a.j.listener;

public interface CheckInListener {

    void onResult(boolean result, int type);
}
