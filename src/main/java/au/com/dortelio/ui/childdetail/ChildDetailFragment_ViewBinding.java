/*
 * Attaches a page listener to the child-detail pager so that each page selection sets the
 * visibility of ChildDetailFragment's left and right arrow images, with every view looked up
 * through the fragment's findViewCached.
 */
package au.com.dortelio.ui.childdetail;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ids.ViewIds;
import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.view.DisablePagingViewPager;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public final class ChildDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Holds the pager view found in the constructor, with the listener below attached to it.
     */
    public View pager;

    /**
     * Holds the listener created in the constructor so it stays reachable from the binding.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    public ChildDetailFragment_ViewBinding(final ChildDetailFragment target, View source) {
        super(target, source);

        View view;
        // Throws if the layout has no view with this id; the quoted text only names the binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.child_detail_viewpager, "method 'onHistoryPageChange'");
        pager = view;
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager's current item is read here, and the position argument is not used.
                ViewPager viewPager = (DisablePagingViewPager) target.findViewCached(ViewIds.child_detail_viewpager);
                int currentItem = viewPager.getCurrentItem();
                // Whichever image ends up in arrow gets this visibility, so it is hidden unless a
                // branch below switches the value to VISIBLE.
                int visibility = View.INVISIBLE;
                ImageView arrow;
                // Traced: item 0 hides the left arrow; item 41 hides the right arrow and leaves
                // the left arrow unchanged; any other item, such as 3, shows both arrows.
                if (currentItem != 0) {
                    if (currentItem != 41) {
                        ImageView imvLeft = (ImageView) target.findViewCached(ViewIds.child_detail_imv_left);
                        visibility = View.VISIBLE;
                        imvLeft.setVisibility(View.VISIBLE);
                    }
                    arrow = (ImageView) target.findViewCached(ViewIds.child_detail_imv_right);
                } else {
                    arrow = (ImageView) target.findViewCached(ViewIds.child_detail_imv_left);
                }
                arrow.setVisibility(visibility);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    }
}
