/*
 * A ViewPager whose swipe paging is off until setPagingEnabled(true) is called.
 */
package au.com.dortelio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisablePagingViewPager extends ViewPager {
	public boolean pagingEnabled = false;

	public DisablePagingViewPager(Context context) {
		super(context);
	}

	public DisablePagingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The && short-circuits, so while disabled super never sees the event and no drag can
		// start; page changes then come only from code such as setCurrentItem.
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

}
