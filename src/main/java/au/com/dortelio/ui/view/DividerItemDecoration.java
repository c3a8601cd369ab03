/*
 * A RecyclerView decoration for linear layouts that draws one drawable between items. When the
 * divider is non-null, getItemOffsets reserves its intrinsic height (vertical) or width
 * (horizontal) on the leading edge of each item, and onDraw paints the divider into that gap,
 * spanning the list between its padding. The first visible child's divider is drawn only when
 * showFirstDivider is set, and showLastDivider adds one after the last visible child.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	public boolean showFirstDivider = false;
	public boolean showLastDivider = false;
	/**
	 * Loaded once in the constructor; null turns both offsets and drawing into no-ops.
	 */
	public Drawable divider;

	/**
	 * The attrs argument is not read.
	 */
	public DividerItemDecoration(Context context, AttributeSet attrs,
								 int dividerResId) {
		divider = ContextCompat.getDrawable(context, dividerResId);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
							   RecyclerView.State state) {

		// The super call zeroes outRect, so a null divider leaves items with no gap.
		super.getItemOffsets(outRect, view, parent, state);

		if (divider == null) {
			return;
		}

		if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
			// The offset is applied to every item, the first included, whether or not
			// showFirstDivider is set.
			outRect.top = divider.getIntrinsicHeight();
		} else {
			outRect.left = divider.getIntrinsicWidth();
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			super.onDraw(c, parent, state);
			return;
		}

		int left;
		int right;
		int top;
		int bottom;
		// divider thickness along the layout orientation
		int size;
		int orientation = getOrientation(parent);
		int childCount = parent.getChildCount();

		if (orientation == LinearLayoutManager.VERTICAL) {
			size = divider.getIntrinsicHeight();
			top = 0;
			bottom = 0;
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
		} else {
			size = divider.getIntrinsicWidth();
			left = 0;
			right = 0;
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
		}

		// Indices count attached children, not adapter positions, so after scrolling index 0 is
		// the first visible item rather than item 0.
		int firstChildPosition = showFirstDivider ? 0 : 1;
		for (int i = firstChildPosition; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();

			if (orientation == LinearLayoutManager.VERTICAL) {
				// In either layout direction the divider is drawn in the gap reserved against the
				// child's top or left edge.
				if (isReverseLayout(parent)) {
					bottom = child.getTop() - params.topMargin;
					top = bottom - size;
				} else {
					// Example: a child with top 100, topMargin 4 and a 2px divider gives bottom 96
					// and top 94.
					bottom = child.getTop() - params.topMargin;
					top = bottom - size;
				}
			} else {
				if (isReverseLayout(parent)) {
					right = child.getLeft() - params.leftMargin;
					left = right - size;
				} else {
					right = child.getLeft() - params.leftMargin;
					left = right - size;
				}
			}

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}

		// getItemOffsets reserves no space after the last child, so this divider draws over
		// whatever lies below or to the right of it.
		if (showLastDivider && childCount > 0) {
			final View child = parent.getChildAt(childCount - 1);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();

			if (orientation == LinearLayoutManager.VERTICAL) {
				top = child.getBottom() + params.bottomMargin;
				bottom = top + size;
			} else {
				left = child.getRight() + params.rightMargin;
				right = left + size;
			}

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	/**
	 * Throws IllegalStateException for any layout manager that is not a LinearLayoutManager or
	 * subclass; onDraw and getItemOffsets call it on each pass.
	 */
	public final int getOrientation(RecyclerView parent) {
		if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
			throw new IllegalStateException(
					"DividerItemDecoration can only be used with a LinearLayoutManager.");
		}

		return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
	}

	public final boolean isReverseLayout(RecyclerView parent) {
		if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
			throw new IllegalStateException(
					"DividerItemDecoration can only be used with a LinearLayoutManager.");
		}

		return ((LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
	}
}
