package au.com.dortelio.ui.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows can be swiped left to uncover the action buttons behind them. A row
 * is a layout whose last child is the front view drawn over the others (the back view). A front
 * view that is selected cannot be swiped. Swiping is off until setSwipeMode(SWIPE_MODE_LEFT).
 */
public class SwipeListView extends RecyclerView {
    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_LEFT = 1;

    public final SwipeTouchListener swipeTouchListener = new SwipeTouchListener();
    /** The same listener, under the names some screens use. */
    public final SwipeTouchListener swipeManager = swipeTouchListener;
    public final SwipeTouchListener swipeHelper = swipeTouchListener;
    public final SwipeTouchListener rowHelper = swipeTouchListener;

    public int swipeMode = SWIPE_MODE_NONE;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnItemTouchListener(swipeTouchListener);
        // A recycled row must not come back swiped open.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                View front = frontViewOf(view);
                if (front != null) {
                    front.animate().cancel();
                    front.setTranslationX(0f);
                }
            }
        });
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
        if (swipeMode == SWIPE_MODE_NONE) {
            swipeTouchListener.closeOpenedItems();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        swipeTouchListener.closeOpenedItems();
        super.setAdapter(adapter);
    }

    /** The front view of a row, or null when the row has no back view. */
    static View frontViewOf(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    /** How far the front view of {@code row} moves to uncover its back view. */
    static float revealWidth(View row) {
        ViewGroup group = (ViewGroup) row;
        View back = group.getChildAt(0);
        int backWidth = back.getWidth();
        if (backWidth > 0 && backWidth < row.getWidth()) {
            return backWidth;
        }
        return row.getWidth() / 3f;
    }

    /**
     * Moves the front view of the touched row with a horizontal drag and leaves it open or closed
     * on release. At most one row is open at a time.
     */
    public final class SwipeTouchListener implements OnItemTouchListener {
        private View touchedRow;
        private View openFront;
        private float downX;
        private float downY;
        private float startTranslation;
        private boolean swiping;

        /** Closes the open row, if any. */
        public void closeOpenedItems() {
            if (openFront != null) {
                openFront.animate().translationX(0f).setDuration(150).start();
                openFront = null;
            }
        }

        public void closeOpened() {
            closeOpenedItems();
        }

        public void closeOpenItem() {
            closeOpenedItems();
        }

        public void closeAll() {
            closeOpenedItems();
        }

        public void close() {
            closeOpenedItems();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (swipeMode == SWIPE_MODE_NONE) {
                return false;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    touchedRow = rv.findChildViewUnder(e.getX(), e.getY());
                    downX = e.getX();
                    downY = e.getY();
                    swiping = false;
                    View front = touchedRow == null ? null : frontViewOf(touchedRow);
                    if (openFront != null && front != openFront) {
                        closeOpenedItems();
                    }
                    startTranslation = front == null ? 0f : front.getTranslationX();
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    View front = touchedRow == null ? null : frontViewOf(touchedRow);
                    if (front == null || front.isSelected()) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                    if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            View front = touchedRow == null ? null : frontViewOf(touchedRow);
            if (!swiping || front == null) {
                return;
            }
            float maxOffset = revealWidth(touchedRow);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    float translation = startTranslation + e.getX() - downX;
                    front.setTranslationX(Math.max(-maxOffset, Math.min(0f, translation)));
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    boolean open = front.getTranslationX() < -maxOffset / 2f;
                    front.animate().translationX(open ? -maxOffset : 0f).setDuration(150).start();
                    openFront = open ? front : null;
                    swiping = false;
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
