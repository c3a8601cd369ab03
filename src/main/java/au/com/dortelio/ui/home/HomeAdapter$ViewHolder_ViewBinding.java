/*
 * Binds one row of the home feed. It fills the holder's post, advertisement, separator and
 * header-panel views from the inflated layout and makes the advertisement image clickable. That
 * image is first looked up as a plain view and then cast, because the same view serves as both a
 * field and the click target. Its taps go through a debouncing listener to the holder's
 * onAdsClick, and unbind clears only that listener.
 */
package au.com.dortelio.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.ui.view.postview.PostView;
import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The advertisement image, kept so unbind can detach its listener; it is null once unbound.
     */
    public View clickView;

    public HomeAdapter$ViewHolder_ViewBinding(final HomeAdapter.ViewHolder viewHolder, View view) {
        viewHolder.postView = Utils.findRequiredViewAsType(view, R.id.item_home_post_view, "field 'postView'", PostView.class);
        viewHolder.frAds = Utils.findRequiredViewAsType(view, R.id.item_home_fl_ads, "field 'frAds'", FrameLayout.class);
        View adsView = Utils.findRequiredView(view, R.id.item_home_imv_ads, "field 'imvAds' and method 'onAdsClick'");
        viewHolder.imvAds = Utils.castView(adsView, R.id.item_home_imv_ads, "field 'imvAds'", ImageView.class);
        this.clickView = adsView;
        adsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                viewHolder.onAdsClick();
            }
        });
        viewHolder.viewSep = Utils.findRequiredView(view, R.id.item_home_view, "field 'viewSep'");
        viewHolder.llRp = Utils.findRequiredViewAsType(view, R.id.item_home_ll_rp, "field 'llRp'", LinearLayout.class);
        viewHolder.imvRp = Utils.findRequiredViewAsType(view, R.id.item_home_rp_imv_avatar, "field 'imvRp'", ImageView.class);
        viewHolder.tvRpName = Utils.findRequiredViewAsType(view, R.id.item_home_rp_tv_name, "field 'tvRpName'", TextView.class);
        viewHolder.tvRpUv = Utils.findRequiredViewAsType(view, R.id.item_home_rp_tv_uv, "field 'tvRpUv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, since the first call already cleared this reference.
        if (this.clickView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
