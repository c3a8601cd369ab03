package lib.wave.render.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Paint and colours of a waveform view. Changing a value and calling updatePaint (the view does
 * so on every draw) applies it; with gradientEnabled the view also sets a horizontal gradient of
 * gradientColors at gradientPositions.
 */
public class WaveConfig {
    public final View owner;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int lineColor = Color.WHITE;
    public float lineWidth;
    public boolean gradientEnabled;
    public int[] gradientColors = {Color.WHITE, Color.WHITE};
    public float[] gradientPositions = {0f, 1f};

    public WaveConfig(Context context, AttributeSet attrs, View owner) {
        this.owner = owner;
        this.lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                context.getResources().getDisplayMetrics());
        updatePaint();
    }

    /** Applies the colour and width to the paint and clears any gradient shader. */
    public void updatePaint() {
        paint.setShader(null);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
    }
}
