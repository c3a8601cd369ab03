/*
 * Turns RecyclerView scroll events into four callbacks. It checks the top first, then the bottom,
 * then the scroll direction, and fires at most one callback per event.
 */
package app.common.listener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {

        // Checked first, so content too short to scroll either way reports top, never bottom.
        boolean isOnTop = !view.canScrollVertically(-1);
        if (isOnTop) {
            onReachTop();
            return;
        }

        if (!view.canScrollVertically(1)) {
            // content shorter than the view: not a real bottom
            if (view.computeVerticalScrollRange() < view.getHeight()) return;
            onReachBottom();
            return;
        }

        if (dy < 0) {
            onScrollUp();
            return;
        }

        // A dy of zero fires no callback.
        if (dy > 0) {
            onScrollDown();
        }
    }

    public abstract void onReachTop();

    public abstract void onReachBottom();

    public abstract void onScrollUp();

    public abstract void onScrollDown();
}
