package app.ui.chart;

import kotlin.jvm.internal.Intrinsics;

public final class BarChartModel {
    public int barValue;
    public int barColor;
    public String barTextValue;
    public String barTextTitle;
    public String barTag;

    public BarChartModel() {
        // Mask 31 (binary 11111) replaces all five arguments, giving 0, 0 and three empty strings.
        this(0, 0, null, null, null, 31);
    }

    /**
     * Set the value for barTextValue.
     * @param barTextValue Values to be set.
     */

    public final void setBarTextValue(final String barTextValue) {
        Intrinsics.checkNotNullParameter(barTextValue, "<set-?>");

        this.barTextValue = barTextValue;
    }

    // The bottom title, under the name the poll view uses
    public final String getBarLabel() {
        return barTextTitle;
    }

    public final void setBarLabel(final String barLabel) {
        this.barTextTitle = barLabel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof BarChartModel) {
                // Compares all five fields; hashCode uses the same fields so equal models hash
                // alike.
                if (barValue == ((BarChartModel) other).barValue && barColor == ((BarChartModel) other).barColor &&
                        Intrinsics.areEqual(barTextValue, ((BarChartModel) other).barTextValue) &&
                        Intrinsics.areEqual(barTextTitle, ((BarChartModel) other).barTextTitle) &&
                        Intrinsics.areEqual(barTag, ((BarChartModel) other).barTag)) {
                    return true;
                }
            }

            return false;
        }
    }

    public int hashCode() {
        // Fields are mixed in the same order as equals, multiplying by 31 at each step. With all
        // defaults the result is 0.
        int result =  ((barValue) * 31 + barColor) * 31;
        String text = barTextValue;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = barTextTitle;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = barTag;

        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder()
                .append("BarChartModel(")
                .append("barValue=").append(barValue)
                .append(", barColor=").append(barColor)
                .append(", barTextValue=").append(barTextValue)
                .append(", barTextTitle=").append(barTextTitle)
                .append(", barTag=").append(barTag)
                .append(")");
        return sb.toString();
    }

    /**
     * @param barValue       An integer for bar value.
     * @param barColor       An integer for bar color.
     * @param barTextValue   A string for top text value
     * @param barTextTitle   A string for bottom title text
     * @param barTag         A string for bottom title
     * @param defaultMask    Bit mask of the parameters replaced by their defaults
     */

    public BarChartModel(int barValue, int barColor, String barTextValue, String barTextTitle, String barTag, int defaultMask) {
        // Each bit resets one parameter: 1 barValue, 2 barColor, 4 barTextValue, 8 barTextTitle,
        // 16 barTag. Example: mask 12 resets only the two text fields. Mask 0 keeps every passed
        // value, nulls included.
        if ((defaultMask & 1) != 0) {
            barValue = 0;
        }

        if ((defaultMask & 2) != 0) {
            barColor = 0;
        }

        if ((defaultMask & 4) != 0) {
            barTextValue = "";
        }

        if ((defaultMask & 8) != 0) {
            barTextTitle = "";
        }

        if ((defaultMask & 16) != 0) {
            barTag = "";
        }

        this.barValue = barValue;
        this.barColor = barColor;
        this.barTextValue = barTextValue;
        this.barTextTitle = barTextTitle;
        this.barTag = barTag;
    }
}
