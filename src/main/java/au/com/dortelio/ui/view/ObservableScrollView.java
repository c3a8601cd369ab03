/*
 * Nested scroll view that calls a listener when scrolling reaches the exact bottom of its content,
 * for example to load more items. The loading flag suppresses the call while a load is running.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    public ScrollViewListener scrollViewListener = null;

    /**
     * Set by the caller while more content is being fetched; while it is true, reaching the bottom
     * does nothing.
     */
    public boolean loading = false;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(
        Context context,
        AttributeSet attrs,
        int defStyle
    ) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(
        Context context,
        AttributeSet attrs
    ) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(
        int l,
        int t,
        int oldl,
        int oldt
    ) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(getChildCount() - 1);
        // Gap between the last child's bottom and the visible bottom edge. With a child bottom of
        // 2000, a height of 800 and a scrollY of 1200, the gap is 0.
        int diff = (view.getBottom() - (getHeight() + getScrollY()));

        // Only an exact 0 fires, and it fires again on every scroll change that lands there while
        // loading is false.
        if (diff == 0 && scrollViewListener != null && !loading) {
            scrollViewListener.onScrolledToBottom(this);
        }
    }

    public void setScrollViewListener(
        ScrollViewListener scrollViewListener
    ) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrolledToBottom(
            ObservableScrollView scrollView
        );
    }

}
