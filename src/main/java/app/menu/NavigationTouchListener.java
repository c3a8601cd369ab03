/*
 * Shared touch listener that stops the navigation drawer from intercepting drags on a horizontal
 * avatar strip. On finger down it tells the NavigationView in the root view to disallow
 * interception, and on finger up it allows it again. Every event is forwarded to the touched view
 * and reported as consumed.
 */
package app.menu;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import au.com.dortelio.us.R;

import com.google.android.material.navigation.NavigationView;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationTouchListener implements View.OnTouchListener {
    /**
     * The listener holds no state, so this one instance is shared by every strip that
     * setupAvatarScroll configures.
     */
    public static final NavigationTouchListener INSTANCE = new NavigationTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");

        FrameLayout multiLayout = null;
        int action = event.getAction();
        Intrinsics.checkNotNullExpressionValue(view, "v");
        View rootView = view.getRootView();

        if (rootView != null) {
            // If the window has no navigation_view, the lookup gives null and only the forwarding
            // below happens.
            multiLayout = (NavigationView) rootView.findViewById(R.id.navigation_view);
        }

        // Keeps the navigation view from intercepting the touch until the finger is lifted.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP && (multiLayout != null)) {
                multiLayout.requestDisallowInterceptTouchEvent(false);
            }
        } else {
            if (multiLayout != null) {
                multiLayout.requestDisallowInterceptTouchEvent(true);
            }
        }

        // This is forwarded by hand because returning true stops Android from calling the view's
        // own onTouchEvent, so without it the strip would not scroll.
        view.onTouchEvent(event);

        return true;
    }
}
