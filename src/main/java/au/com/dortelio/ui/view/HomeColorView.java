/*
 * Draws a row of five square boxes showing a rating from 0 to 5 in half steps, read from a text
 * code. onDraw asks getColorLevelFromText for the level, fills that many whole boxes, adds a
 * lighter box for a half step, then draws the separators and an outer border. Box size comes from
 * the canvas width, and whenever that size changes the registered LevelChangeListener is told the
 * new box width.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import au.com.dortelio.us.R;

public class HomeColorView extends View {

    /**
     * Code such as "achievement2.5" read by getColorLevelFromText; only the String constructor
     * sets it, so with the other constructors it must be assigned before the first draw, since
     * switching on a null string throws NullPointerException.
     */
    public String  levelText;
    public Paint   paint;
    public Rect    rect;
    /**
     * Box width last reported to levelListener; it starts at 0, so the first draw with a non-zero
     * width notifies.
     */
    public int     lastLevel;

    public LevelChangeListener levelListener;

    public HomeColorView(Context context) {
        super(context);
        initView();
    }

    public HomeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public HomeColorView(Context context, String level) {
        super(context);
        initView();
        levelText = level;
    }

    public final void initView() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        rect = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(1);
        final int startLeft = 0;
        final int startTop = 2;
        // Each box is a fifth of the canvas width and as tall as it is wide, so a 500-pixel canvas
        // gives 100-pixel boxes spanning y 2 to 102.
        final int boxWidth = canvas.getWidth() / 5;
        // The cast drops the half step: 2.5 becomes 2, so boxes 0 and 1 are filled here and the
        // half box is handled below.
        int level = (int) getColorLevelFromText();

        final int color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // draw fill colors
        for (int i = 0; i < level; i++) {

            final int colorFill = androidx.core.content.ContextCompat.getColor(getContext(), R.color.item_list_title);
            paint.setColor(colorFill);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            final int startFill = i * boxWidth;
            rect.set(startFill, startTop, (i + 1) * boxWidth, startTop + boxWidth);
            canvas.drawRect(rect, paint);
        }

        // A fractional level fills the next box in light gray; for 2.5 this is box 2, from x 200
        // to 300 on a 500-pixel canvas. Level 0 fills nothing.
        if (getColorLevelFromText() % 1 > 0) {
            final int colorFill = androidx.core.content.ContextCompat.getColor(getContext(), R.color.light_gray);
            paint.setColor(colorFill);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            final int startFill = level * boxWidth;
            rect.set(startFill, startTop, (level + 1) * boxWidth, startTop + boxWidth);
            canvas.drawRect(rect, paint);
        }

        // draw separate line between color boxes
        for (int i = 1; i < 5; i++) {
            final int lineLeft = i * boxWidth;
            rect.set(lineLeft, startTop, lineLeft + 1, boxWidth - 2);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
        }

        // draw border
        paint.setStrokeWidth(2);
        // The border uses getWidth rather than the canvas width and is inset two pixels on the
        // left, right and bottom.
        rect.set(startLeft + 2, startTop + 0, getWidth() - 2, boxWidth - 2);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint);

        // notify the listener when the box width changes
        if (levelListener != null && lastLevel != boxWidth) {
            // The listener receives the box width in pixels, not the rating level.
            lastLevel = boxWidth;
            levelListener.onLevelChanged(boxWidth);
        }
    }
    
    /*
     * Sets the listener notified when the box width changes.
     */

    public void setViewSet(
        LevelChangeListener listener
    ) {
        levelListener = listener;
    }

    public interface LevelChangeListener {
        void onLevelChanged(
            int level
        );
    }

    /**
     * Maps each of the ten known codes to a level from 0.5 to 5; any other string yields 0.
     */
    private float getColorLevelFromText() {

        int color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimary);
        float level = 0;
        switch (levelText) {
            case "achievement1":
                level = 1;
                break;
            case "achievement2":
                level = 2;
                break;
            case "achievement3":
                level = 3;
                break;
            case "achievement4":
                level = 4;
                break;
            case "achievement5":
                level = 5;
                break;
            case "achievement1.5":
                level = 1.5f;
                break;
            case "achievement2.5":
                level = 2.5f;
                break;
            case "achievement3.5":
                level = 3.5f;
                break;
            case "achievement4.5":
                level = 4.5f;
                break;
            case "achievement0.5":
                level = 0.5f;
                break;
        }
        return level;
    }

}
