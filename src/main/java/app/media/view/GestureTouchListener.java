/*
 * Forwards every touch event on the view to the wrapped GestureDetector and returns whether the
 * detector consumed it, so its gesture callbacks can fire.
 */
package app.media.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
