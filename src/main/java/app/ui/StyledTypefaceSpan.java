/*
 * Text span that swaps in the given typeface for both drawing and measuring. It fakes any bold or
 * italic that the old paint style had but the new typeface lacks.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public final class StyledTypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public StyledTypefaceSpan(final Typeface typeface) {
        super();

        Intrinsics.checkNotNullParameter(typeface, "typeface");

        this.typeface = typeface;
    }

    public final void applyStyle(final Paint paint) {
        int oldStyle;
        final Typeface oldTypeface = paint.getTypeface();
        if (oldTypeface == null) {
            oldStyle = 0;
        } else {
            oldStyle = oldTypeface.getStyle();
        }

        // These are the bits set in the old style but missing from the new typeface. For example,
        // an old bold-italic style (3) with a bold typeface (1) gives 3 & ~1 = 2, so only italic
        // is faked, by skewing.
        final int fakeStyle = oldStyle & ~typeface.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(final TextPaint drawState) {
        Intrinsics.checkNotNullParameter(drawState, "drawState");
        applyStyle(drawState);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        applyStyle(paint);
    }
}
