/*
 * Mirrors its horizontal scroll position onto a linked partner view, so two panes scroll sideways
 * together.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class DailyHorizontalScrollView extends HorizontalScrollView {
    public DailyHorizontalScrollView relatedScrollView;

    public DailyHorizontalScrollView(Context context) {
        super(context);
    }

    public DailyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a partner the view scrolls on its own; with one, the partner is moved to the
        // same x and its vertical offset is set to 0.
        if (relatedScrollView == null)
            return;
        relatedScrollView.scrollTo(l, 0);
    }

    public void setRelatedScrollView(
            DailyHorizontalScrollView relatedScrollView) {
        this.relatedScrollView = relatedScrollView;
    }
}
