/*
 * Binds InjuryDetailActivity's views from its layout and wires two listeners. A page-change
 * listener on the pager calls onHistoryPageChange whenever a page is selected. A debounced click
 * on the toolbar filter button forwards to onSubmit of the fragment for the current page.
 */
package au.com.dortelio.ui.injurydetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.view.DisablePagingViewPager;
import au.com.dortelio.us.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.injury.InjuryPagerAdapter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InjuryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    public InjuryDetailActivity target;
    public View                 viewPagerView;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public View                 filterButtonView;

    public InjuryDetailActivity_ViewBinding(InjuryDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.imvLeft    = Utils.findRequiredViewAsType(source, R.id.injury_detail_imv_left, "field 'imvLeft'", ImageView.class);
        target.imvRight   = Utils.findRequiredViewAsType(source, R.id.injury_detail_imv_right, "field 'imvRight'", ImageView.class);
        target.tvEmpty    = Utils.findRequiredViewAsType(source, R.id.injury_detail_tv_empty, "field 'tvEmpty'", TextView.class);
        // Looked up once as a plain View, then cast for the field and used as a ViewPager for the
        // listener. If the view is missing, the description string names both uses in the error
        // ButterKnife raises.
        View view = Utils.findRequiredView(source, R.id.injury_detail_viewpager, "field 'viewPager' and method 'onHistoryPageChange'");
        target.viewPager  = Utils.castView(view, R.id.injury_detail_viewpager, "field 'viewPager'", DisablePagingViewPager.class);
        viewPagerView     = view;
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Only selection is forwarded and scroll callbacks are ignored. A swipe or a
            // setCurrentItem call that changes the page therefore runs onHistoryPageChange once.
            @Override
            public void onPageSelected(int position) {
                target.onHistoryPageChange();
            }
        });
        target.indicator  = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'indicator'", DotsIndicator.class);
        view = Utils.findRequiredView(source, R.id.toolbar_btn_filter, "method 'onSubmit'");
        filterButtonView  = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Does nothing until showInjuries has built the adapter. After that the submit
                // goes to the adapter's fragments entry at the pager's current index, so that list
                // must be indexed like the pages.
                InjuryPagerAdapter injuryAdapter = target.injuryAdapter;
                if (injuryAdapter == null) {
                    return;
                }
                int position = target.viewPager.getCurrentItem();
                injuryAdapter.fragments.get(position).onSubmit();
            }
        });
    }
}
