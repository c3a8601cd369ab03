package app.ui.animation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ends a show or hide animation of a view group.
 */
public final class ViewAnimationHelper {

    private ViewAnimationHelper() {
    }

    /** Leaves {@code view} hidden (gone) when {@code hidden}, else visible. */
    public static void finishAnimation(ViewGroup view, boolean hidden) {
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
