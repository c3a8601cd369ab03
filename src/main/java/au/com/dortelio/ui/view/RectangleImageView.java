/*
 * Image button whose height is its width times aspectRatio, which makes it square by default.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class RectangleImageView extends CustomImageButton {

    @Override
    public void onMeasure(
        int widthMeasureSpec,
        int heightMeasureSpec
    ) {
        Drawable drawable = getDrawable();
        // The height is the spec width times aspectRatio: a width of 300 with a ratio of 0.5 gives
        // an exact height of 150.
        float scaledHeight = (float) View.MeasureSpec.getSize(widthMeasureSpec) * aspectRatio;
        if (Float.isNaN(scaledHeight)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
            Math.round(scaledHeight),
            View.MeasureSpec.EXACTLY
        );
        // Without a drawable, the parent measures using the forced height. With one, both sizes
        // are taken straight from the specs and the parent's measuring is skipped.
        if (drawable == null) {
            super.onMeasure(
                widthMeasureSpec,
                heightSpec
            );
        } else {
            setMeasuredDimension(
                View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightSpec)
            );
        }
    }

    public float aspectRatio = 1.0f;


    public RectangleImageView(
        Context context,
        AttributeSet attrs
    ) {
        super(context, attrs);
    }
}
