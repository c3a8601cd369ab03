/*
 * Draws a vertical wheel of strings and turns vertical drags into a change of the selected index.
 * The subclass supplies the items and the default item; updateItems copies them, selects the
 * default and then calls onDataChanged. During a drag, dragOffset shifts every row. On release the
 * drag is rounded to whole items, the position moves by that amount, is wrapped or clamped through
 * normalise, and is reported through the listener.
 */
package au.com.dortelio.ui.view.datetimepicker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Vertical wheel of text items. Dragging moves the wheel by whole items; on release the item in
 * the middle is selected and reported through onItemSelected. The subclass gives the items, the
 * default item and the index matching a date.
 */
public abstract class WheelPicker extends View {
    /**
     * Sets the measured height in rows; onDraw paints one extra row above and below so rows slide
     * in during a drag.
     */
    private static final int VISIBLE_ITEMS = 5;

    public OnItemSelectedListener onItemSelectedListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int currentItemPosition;
    private boolean cyclic;
    private float downY;
    /**
     * Pixels the finger has moved since the press; it is 0 whenever the wheel is at rest.
     */
    private float dragOffset;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, int position, Object data);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        updateItems();
    }

    public abstract void onDataChanged();

    public abstract List<String> getItems();

    public abstract Object getDefaultItem();

    public abstract int getIndexForDate(Date date);

    /** Called when the wheel settles on an item. */
    public void onItemSelected(int position, Object item) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, position, item);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        // With no items there is nothing to select, and normalise would divide by a size of zero
        // in cyclic mode.
        if (items.isEmpty()) {
            return;
        }
        currentItemPosition = normalise(position);
        invalidate();
    }

    /** Selects the item matching {@code date}. */
    public void selectDate(Date date) {
        setSelectedItemPosition(getIndexForDate(date));
    }

    /** Reloads the items from getItems and selects the default item. */
    public void updateItems() {
        List<String> newItems = getItems();
        // The list is copied, so later changes to the subclass's list take effect only on the next
        // updateItems call.
        items = newItems == null ? new ArrayList<String>() : new ArrayList<>(newItems);
        // The default item is matched by its string form; if there is no match, the first item is
        // selected.
        int index = items.indexOf(String.valueOf(getDefaultItem()));
        currentItemPosition = index < 0 ? 0 : index;
        onDataChanged();
        invalidate();
    }

    public String getLocalizedString(int resId) {
        return getContext().getString(resId);
    }

    private int normalise(int position) {
        int size = items.size();
        if (cyclic) {
            // Cyclic mode wraps both ways: with 12 items, position -1 gives ((-1 % 12) + 12) % 12
            // = 11, and 13 gives 1.
            return ((position % size) + size) % size;
        }
        // Outside cyclic mode the position is clamped to the first or last item.
        return Math.max(0, Math.min(size - 1, position));
    }

    private float itemHeight() {
        // One row is twice the text size: 18sp at a density of 2 is 36px, so a row is 72px and
        // five rows need 360px.
        return Math.max(1f, textPaint.getTextSize() * 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (textPaint.getTextSize() * 5), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // 5 / 2 + 1 = 3, so offsets -3 to 3 give seven rows, the five visible ones plus one past
        // each edge.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            int position = currentItemPosition + offset;
            if (!cyclic && (position < 0 || position >= items.size())) {
                continue;
            }
            float y = centerY + offset * itemHeight + dragOffset;
            // Only the centre row at rest is black; while dragging, every row is grey.
            textPaint.setColor(offset == 0 && dragOffset == 0f ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(normalise(position)), getWidth() / 2f,
                    y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down moves to earlier items: a 2.4-row drag down gives round(-2.4) =
                // -2, and a 1.5-row drag up gives round(1.5) = 2.
                int steps = Math.round(-(event.getY() - downY) / itemHeight());
                dragOffset = 0f;
                currentItemPosition = normalise(currentItemPosition + steps);
                invalidate();
                // Reported on every release, even one that moved no rows, and also on a cancel.
                onItemSelected(currentItemPosition, items.get(currentItemPosition));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
