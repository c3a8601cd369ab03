/*
 * Builds an animated bar chart from BarChartModel entries inside a single LinearLayout child. The
 * constructors read styling, then initLayout creates either a vertical stack for horizontal bars
 * or a bottom-aligned row for vertical bars. addVerticalBar and addHorizontalBar inflate a bar
 * layout and pass it to addBarView, which colors it, fills its labels, scales its length against
 * maxValue and grows it with a ValueAnimator. The orientation field, not the method called,
 * decides which container gets the bar and whether height or width is animated.
 */
package au.com.dortelio.ui.view.barchart;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import app.ids.StyleableAttrs;
import app.ui.chart.BarChartModel;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BarChart extends FrameLayout {
    public interface OnBarClickListener {
        void onBarClick(BarChartModel bar);
    }

    public interface OnBarIndexListener {
        void onBarIndex(int index);
    }

    /**
     * hasBars becomes true after the first add, so only later bars receive the spacing margin.
     */
    public boolean hasBars = false, showValues = true, animate = true;

    public int orientation, barWidth, barColor, textSize, textColor,
            maxValue, spacing;

    public boolean randomColors;

    public OnBarClickListener barClickListener;

    public Context context;
    public List<BarChartModel> bars = new ArrayList<>();

    public LinearLayout horizontalLayout, verticalLayout;

    /**
     * This constructor reads no attributes, so orientation stays 0, which equals
     * LinearLayout.HORIZONTAL, and maxValue stays 0, which makes both add methods do nothing until
     * maxValue is set.
     */
    public BarChart(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableAttrs.BarChart, 0, 0);

        orientation = typedArray.getInt(StyleableAttrs.BarChart_orientation, LinearLayout.VERTICAL);
        barWidth = typedArray.getDimensionPixelSize(StyleableAttrs.BarChart_barWidth,
                (int) app.util2.AppUtils.dpToPx(45, context));
        barColor = typedArray
                .getColor(StyleableAttrs.BarChart_barColor, Color.BLUE);
        textSize = typedArray.getDimensionPixelSize(StyleableAttrs.BarChart_textSize,
                (int) app.util2.AppUtils.dpToPx(13, context));
        // Converts the pixel size back to density-independent units, because TextView.setTextSize
        // takes scaled units; for example 39 px at 480 dpi becomes 39 / 3 = 13.
        textSize = (int) (textSize / (context.getResources()
                .getDisplayMetrics().densityDpi / 160f));
        textColor = typedArray.getColor(StyleableAttrs.BarChart_textColor,
                Color.WHITE);
        randomColors = typedArray.getBoolean(StyleableAttrs.BarChart_randomColors,
                false);
        maxValue = typedArray.getInt(StyleableAttrs.BarChart_maxValue, 0);
        spacing = typedArray.getDimensionPixelSize(StyleableAttrs.BarChart_spacing,
                (int) app.util2.AppUtils.dpToPx(5, context));
        showValues = typedArray
                .getBoolean(StyleableAttrs.BarChart_showValues, true);
        animate = typedArray.getBoolean(StyleableAttrs.BarChart_animate, true);
        typedArray.recycle();

        // All attributes are read before this call because initLayout depends on orientation and
        // animate.
        initLayout();
    }

    // INIT LAYOUT

    public final void initLayout() {
        // Only one of the two layouts is created and the other field stays null. When animate is
        // set, a LayoutTransition animates bars as they are added.
        if (orientation == LinearLayout.HORIZONTAL) {
            verticalLayout = new LinearLayout(context);
            verticalLayout.setOrientation(LinearLayout.VERTICAL);
            verticalLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            verticalLayout.setGravity(Gravity.START);
            if (animate)
                verticalLayout.setLayoutTransition(new LayoutTransition());
            addView(verticalLayout);

        } else {
            horizontalLayout = new LinearLayout(context);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            horizontalLayout.setGravity(Gravity.BOTTOM);
            if (animate)
                horizontalLayout.setLayoutTransition(new LayoutTransition());
            addView(horizontalLayout);

        }
    }

    // ADD VIEW TO LAYOUT

    public final void addBarView(int fixIndex, int realSize,
            BarChartModel smallestBar, BarChartModel bar, View chartView) {
        int height = 0;

        // Color precedence: a nonzero color on the model, then a random opaque color when
        // randomColors is set, then the shared barColor.
        if (bar.barColor != 0) {
            chartView.findViewById(R.id.linear_bar)
                    .setBackgroundColor(bar.barColor);
        }
        else if (randomColors) {
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
                    rnd.nextInt(256));
            chartView.findViewById(R.id.linear_bar).setBackgroundColor(color);
        }
        else {
            chartView.findViewById(R.id.linear_bar)
                    .setBackgroundColor(barColor);
        }

        // Bar length in pixels is the value's share of maxValue applied to realSize, using integer
        // arithmetic: value 30, realSize 600 and maxValue 120 give 150. Both callers check that
        // maxValue is nonzero before calling.
        height = (bar.barValue * realSize) / maxValue;

        MarginLayoutParams params = (MarginLayoutParams) chartView
                .getLayoutParams();

        TextView textViewTitle = chartView.findViewById(R.id.tv_text_title);
        textViewTitle.setText(bar.barTextTitle);

        if (showValues) {
            TextView textView = chartView.findViewById(R.id.tv_bar);
            // An empty text value falls back to the numeric value, formatted with the default
            // locale.
            textView.setText(bar.barTextValue.isEmpty()
                    ? String.format(Locale.getDefault(), "%d", bar.barValue)
                    : String.format(Locale.getDefault(), "%s",
                    bar.barTextValue));
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
        }
        else {
            chartView.findViewById(R.id.tv_bar).setVisibility(View.GONE);
        }

        LinearLayout bar_view = chartView.findViewById(R.id.linear_bar);
        // Grows the bar from 0 to its full length. With animate off the duration is 0, so the bar
        // is set to its full length at once.
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        // Each update writes the new length into height for vertical orientation or width
        // otherwise, then reassigns the params so the bar is laid out again.
        animator.addUpdateListener(animation -> {
            Integer val = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = bar_view.getLayoutParams();
            if (orientation == LinearLayout.VERTICAL) {
                layoutParams.height = val;
            }
            else {
                layoutParams.width = val;
            }
            bar_view.setLayoutParams(layoutParams);
        });
        animator.setDuration(animate ? 500 : 0);
        animator.start();

        chartView.setOnClickListener(v -> {
            if (barClickListener != null)
                barClickListener.onBarClick(bar);
        });

        chartView.setTag(bar);

        // Vertical bars get the fixed barWidth, while horizontal bars keep the width from their
        // layout. A fixIndex of -1 appends the bar; an index up to the current child count inserts
        // it at that position; a larger index adds nothing, though hasBars is still set.
        if (orientation == LinearLayout.VERTICAL) {
            chartView.getLayoutParams().width = barWidth;
            if (hasBars) {
                params.leftMargin = spacing;
            }
            if (fixIndex != -1) {
                if (fixIndex <= horizontalLayout.getChildCount()) {
                    horizontalLayout.addView(chartView, fixIndex);
                }
            }
            else {
                horizontalLayout.addView(chartView);
            }
        }
        else {
            if (hasBars) {
                params.topMargin = spacing;
            }

            if (fixIndex != -1) {
                if (fixIndex <= verticalLayout.getChildCount()) {
                    verticalLayout.addView(chartView, fixIndex);
                }
            }
            else {
                verticalLayout.addView(chartView);
            }
        }

        hasBars = true;
    }

    public final void addHorizontalBar(final int index, final int realSize,
            final BarChartModel bar) {
        // When realSize or maxValue is zero, nothing is inflated or added; this also keeps
        // addBarView from dividing by zero.
        if (realSize != 0 && maxValue != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View chartView = inflater.inflate(
                    R.layout.layout_bar_horizontal, verticalLayout, false);

            addBarView(index, realSize, null, bar, chartView);
        }
    }

    public final void addVerticalBar(final int index, final int realSize,
            final BarChartModel bar) {
        if (realSize != 0 && maxValue != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View chartView = inflater.inflate(R.layout.layout_bar_vertical,
                    horizontalLayout, false);

            addBarView(index, realSize, null, bar, chartView);
        }
    }

    /**
     * Same as addHorizontalBar, with the arguments in a different order.
     */
    public void addHorizontalBarAt(final int index, final BarChartModel bar,
            final int realSize) {
        addHorizontalBar(index, realSize, bar);
    }

    public void addVerticalBarAt(final int index, final BarChartModel bar,
            final int realSize) {
        addVerticalBar(index, realSize, bar);
    }

    public void setOnBarClickListener(final OnBarClickListener onClickListener) {
        barClickListener = onClickListener;
    }
}
