/*
 * Draws a filled rectangle from the top edge downward whose height follows an endlessly reversing
 * animation, closing and opening like an eyelid. The animator built in initView moves progress
 * from 0 to 1 and back each second and redraws on every step. onDraw turns progress into the
 * rectangle's height, capped at half the view. Nothing is drawn while hidden is true, and
 * onVisibilityChanged pauses or resumes the animator only when animateOnVisibility is set.
 */
package au.com.dortelio.ui.view.catloadinglibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class EyelidView extends View {
    public float progress;
    public boolean animateOnVisibility;
    public Paint paint;
    public ValueAnimator animator;
    public boolean fromFull;
    public boolean hidden = true;

    public EyelidView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public EyelidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public EyelidView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        setBackground(null);
        // Focus and enabled state are switched off, so the view takes no input.
        setFocusable(false);
        setEnabled(false);
        setFocusableInTouchMode(false);
        animator = ValueAnimator.ofFloat(0, 1.0f).setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            try {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            } catch (OutOfMemoryError ignored) {
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hidden) {
            // fromFull reverses the direction, and the cap keeps the rectangle within the top
            // half. With height 100 and progress 0.7 the result is 70, capped to 50; with fromFull
            // set, 0.7 gives 30.
            float eyeLidHeight = getHeight()
                    * (fromFull ? 1 - progress : progress);
            float halfHeight = getHeight() / 2;
            if (eyeLidHeight >= halfHeight) {
                eyeLidHeight = halfHeight;
            }
            canvas.drawRect(0, 0, getWidth(), eyeLidHeight, paint);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Nothing in this class calls start on the animator; this method only pauses and resumes
        // it.
        if (!animateOnVisibility)
            return;
        if (visibility == VISIBLE) {
            animator.resume();
        }
        else {
            animator.pause();
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setFromFull(boolean fromFull) {
        this.fromFull = fromFull;
    }
}
