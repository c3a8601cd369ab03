/*
 * One-shot layout listener that waits for the next global layout pass and then reports the view's
 * measured height or width to a bar chart callback.
 */
package app.ui.chart;

import android.view.View;
import android.view.ViewTreeObserver;

import au.com.dortelio.ui.view.barchart.BarChart;

public class BarChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BarChart chart;
    public final View view;
    /**
     * True reports the view's height; false reports its width.
     */
    public final boolean measureHeight;
    public final BarChart.OnBarIndexListener callback;

    public BarChartLayoutListener(BarChart chart,
                                  View view,
                                  boolean measureHeight,
                                  BarChart.OnBarIndexListener callback) {
        this.chart = chart;
        this.view = view;
        this.measureHeight = measureHeight;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the callback fires once; without this, every later
        // layout pass would report again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (measureHeight) {
            callback.onBarIndex(view.getHeight());
        } else {
            callback.onBarIndex(view.getWidth());
        }
    }
}
