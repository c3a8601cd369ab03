/*
 * A ScrollView that copies its vertical scroll offset onto one linked DailyScrollView, so two
 * columns move together.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DailyScrollView extends ScrollView {

    public DailyScrollView relatedScrollView;

    public DailyScrollView(Context context) {
        super(context);
    }

    public DailyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (relatedScrollView == null)
            return;

        // Only the vertical offset is copied, with x forced to 0; with a two-way link the echoed
        // scroll lands on the current offset and stops there.
        relatedScrollView.scrollTo(0, t);
    }

    public void setRelatedScrollView(DailyScrollView relatedScrollView) {
        this.relatedScrollView = relatedScrollView;
    }
}
