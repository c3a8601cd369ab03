/*
 * Draws one short vertical line per entry in values, centred on the view's middle row and placed 2
 * pixels apart, in the primary color. onSizeChanged records the new size and replaces values with
 * a new empty list, so the list starts empty after each size change.
 */
package au.com.dortelio.ui.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import au.com.dortelio.us.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class RecorderVisualizerView extends View {
    public int width, height;
    public List<Float> values;
    public Paint paint;

    public RecorderVisualizerView(Context context, AttributeSet attr) {
        super(context, attr);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setStrokeWidth(2f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float halfHeight = height / 2;
        float lineHeight = 2f;
        float x = 0f;
        for (float value : values) {
            // Half the line length is the value divided by 200, so a value of 400 draws a 4-pixel
            // line from 2 above to 2 below the middle; x is advanced before drawing, so the first
            // line sits at x = 2.
            float halfLineHeight = (value / 100f) / 2f;
            x += lineHeight;
            canvas.drawLine(x, halfHeight + halfLineHeight,
                    x, halfHeight - halfLineHeight, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        width = w;
        height = h;
        // The initial capacity of width / 2 matches the 2-pixel step in onDraw: one entry per 2
        // pixels of width.
        values = new ArrayList<>(width / 2);
    }
}
