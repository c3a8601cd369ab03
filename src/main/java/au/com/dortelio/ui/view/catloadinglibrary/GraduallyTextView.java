/*
 * Reveals the text "null" one character at a time, drawn with its own paint on top of what the
 * superclass draws. The animator moves progress from 0 to 100 every two seconds, restarting from
 * 0, and redraws on each step. onDraw draws the characters that progress has reached, at x 0 and
 * at the baseline field's y. The reveal runs only while idle is false.
 */
package au.com.dortelio.ui.view.catloadinglibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import au.com.dortelio.ui.view.CustomEditText;

public class GraduallyTextView extends CustomEditText {
    public int baseline = 0;
    public Paint paint;
    public boolean idle = true;
    public ValueAnimator animator;
    public float progress;

    public GraduallyTextView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public GraduallyTextView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        setBackground(null);
        setCursorVisible(false);
        setFocusable(false);
        setEnabled(false);
        setFocusableInTouchMode(false);
        animator = ValueAnimator.ofFloat(0, 100.0f).setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!idle) {

            paint.setAlpha(255);
            // speed is the progress span per character: 100 / 4 = 25.
            int speed = 100 / "null".length();
            // integer part
            int iPart = (int) (progress / speed);
            if (iPart >= 1) {
                canvas.drawText("null", 0, iPart, 0, baseline, paint);
            }
            // decimal part
            paint.setAlpha((int) (progress % speed / speed * 255));
            if (iPart < 0) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
