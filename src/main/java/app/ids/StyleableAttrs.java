package app.ids;

import au.com.dortelio.us.R;

/**
 * Styleable arrays of the app's custom views, taken from the generated resources so that they
 * match res/values/attrs.xml. The index constants are the positions the views read; the
 * declare-styleable entries must sort (by attribute id) into this order.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    public static final int[] BarChart = R.styleable.BarChart;

    public static final int BarChart_barColor = 0;
    public static final int BarChart_maxValue = 1;
    public static final int BarChart_animate = 2;
    public static final int BarChart_randomColors = 3;
    public static final int BarChart_showValues = 4;
    public static final int BarChart_spacing = 5;
    public static final int BarChart_textColor = 6;
    public static final int BarChart_textSize = 7;
    public static final int BarChart_orientation = 8;
    public static final int BarChart_barWidth = 9;

    public static final int[] DrawableEditText = R.styleable.DrawableEditText;

    public static final int DrawableEditText_padding = 0;
    public static final int DrawableEditText_inputType = 1;
    public static final int DrawableEditText_drawableEnd = 2;
    public static final int DrawableEditText_drawablePadding = 3;
    public static final int DrawableEditText_drawableStart = 4;
    public static final int DrawableEditText_textColorHint = 5;
    public static final int DrawableEditText_focus = 6;
    public static final int DrawableEditText_text = 7;
    public static final int DrawableEditText_textColor = 8;
    public static final int DrawableEditText_hint = 9;
    public static final int DrawableEditText_textSize = 10;
}
