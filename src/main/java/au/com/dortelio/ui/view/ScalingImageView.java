/*
 * Image button that sizes one side from the other using its drawable's intrinsic width-to-height
 * ratio, so the image keeps its proportions. scaleToHeight picks which side is given.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ScalingImageView extends CustomImageButton {

    @Override
    public void onMeasure(
        int widthMeasureSpec,
        int heightMeasureSpec
    ) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The ratio is intrinsic width over intrinsic height, so a 400 by 200 drawable gives
            // 2.
            float ratio = ((float) drawable.getIntrinsicWidth())
                / (float) drawable.getIntrinsicHeight();
            // With scaleToHeight, a height of 100 makes the width exactly 200; otherwise a width
            // of 300 makes the height exactly 150. Results are truncated to whole pixels.
            if (scaleToHeight) {
                int size = View.MeasureSpec.getSize(heightMeasureSpec);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (int) ((float) size * ratio),
                    View.MeasureSpec.EXACTLY
                );
            } else {
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    (int) ((float) size / ratio),
                    View.MeasureSpec.EXACTLY
                );
            }
        }
        // Without a drawable, both specs pass through unchanged.
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        );
    }

    /**
     * Defaults to false, so the width drives the height unless this is set.
     */
    public boolean scaleToHeight;

    public ScalingImageView(
        Context context,
        AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public ScalingImageView(
        Context context,
        AttributeSet attrs,
        int defStyle
    ) {
        super(context, attrs, defStyle);
    }


    public ScalingImageView(Context context) {
        super(context);
    }
}
