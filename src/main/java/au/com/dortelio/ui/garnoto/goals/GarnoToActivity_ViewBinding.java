/*
 * ButterKnife creates this binding for GarnoToActivity after the base binding has run. It finds
 * the goal pager and attaches one listener, and keeps the activity, the pager and that listener in
 * public fields.
 */
package au.com.dortelio.ui.garnoto.goals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

/**
 * Sends the goal pager's page-selected events to GarnoToActivity.onPageChange. Scroll and
 * scroll-state events are ignored.
 */
public final class GarnoToActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GarnoToActivity target;
    public View pager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public GarnoToActivity_ViewBinding(final GarnoToActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout has no view with this id; the quoted text only names the bound
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.child_goal_view_pager, "method 'onPageChange'");
        this.pager = view;
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is not passed on, because onPageChange reads the pager's current
                // item itself.
                target.onPageChange();
            }
        };
        ((ViewPager) view).addOnPageChangeListener(this.pageChangeListener);
    }

}
