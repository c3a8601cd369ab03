/*
 * Draws an ordinary ImageView image through a circular clip. The circle is rebuilt whenever the
 * view's size changes and is centred in the area inside the padding. onDraw clips to it around the
 * normal image drawing.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that draws its image clipped to the largest circle that fits in its content area.
 * Avatars are loaded into it like into any ImageView.
 */
public class CircularImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    /**
     * For example, w=100, h=80 and padding 10 on every side give an 80 by 60 area, a centre at
     * (50, 40) and a radius of 30; padding larger than the view gives a radius of 0, not a
     * negative one.
     */
    private void updateClipPath(int w, int h) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        clipPath.addCircle(left + width / 2f, top + height / 2f, Math.max(0f, Math.min(width, height) / 2f), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers a draw before any size change has built the path, using the current size.
        if (clipPath.isEmpty()) {
            updateClipPath(getWidth(), getHeight());
        }
        // The clip is saved and restored around the image alone, so later drawing on this canvas
        // is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
