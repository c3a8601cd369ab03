/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), because it is not served by the
 * registry. It holds its children stacked, the last one (the main view) on top of the first (the
 * secondary view it reveals). The secondary view stays hidden until the row is opened: a swipe
 * towards the start opens it (the main view moves aside by the secondary view's width), a swipe
 * back or close() hides it again. A drag-locked row doesn't open by a swipe. It does not animate.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private boolean lockDrag;
    private boolean opened;
    private float downX;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        close(false);
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public void open(boolean animation) {
        View secondary = secondaryView();
        if (secondary == null) {
            return;
        }
        secondary.setVisibility(VISIBLE);
        mainView().setTranslationX(-secondary.getWidth());
        opened = true;
    }

    public void close(boolean animation) {
        View secondary = secondaryView();
        if (secondary != null) {
            secondary.setVisibility(INVISIBLE);
            mainView().setTranslationX(0);
        }
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || secondaryView() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || secondaryView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx < -touchSlop && !opened) {
                    open(true);
                } else if (dx > touchSlop && opened) {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
