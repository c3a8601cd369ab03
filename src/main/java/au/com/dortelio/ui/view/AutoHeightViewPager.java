/*
 * A ViewPager whose height is always 70% of the width it is offered, whatever height the parent
 * allows. onMeasure derives that height and then measures the children and the pager itself with
 * exact specs of that size. For example, a width of 1000 px gives a height of 700 px.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {
    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = (int) (width * 0.7);
        setMeasuredDimension(width, height);


        int exactHeightSpec =
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int exactWidthSpec =
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        // Exact specs make each page fill the derived box instead of sizing itself.
        measureChildren(exactWidthSpec, exactHeightSpec);

        super.onMeasure(exactWidthSpec, exactHeightSpec);
    }
}
