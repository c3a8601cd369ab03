/*
 * Binds the nine views of the my-stats screen onto a MyStatsFragment after the base binding has
 * bound the shared fragment views. Each lookup finds the view by id, casts it to the declared
 * widget type and stores it on the fragment, throwing with the quoted field name when the layout
 * lacks the id.
 */
package au.com.dortelio.ui.mystats;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class MyStatsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Only views are bound here. The refresh listener is set later, in initViews.
     */
    public MyStatsFragment_ViewBinding(MyStatsFragment target, View source) {
        // Must run first so the base fragment's own fields are in place before this screen's.
        super(target, source);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.my_stats_tv_post, "field 'tvPost'", TextView.class);
        target.tvSytalio = Utils.findRequiredViewAsType(source, R.id.my_stats_tv_sytalio, "field 'tvSytalio'", TextView.class);
        target.tvSleep = Utils.findRequiredViewAsType(source, R.id.my_stats_tv_sleep, "field 'tvSleep'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_stats_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.my_stats_refresh_layout, "field 'swipeLayout'",
                SwipeRefreshLayout.class);
        // tvEmpty is the message the fragment shows in place of the list when there are no logs.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.my_stats_empty, "field 'tvEmpty'", TextView.class);
        target.tvTotalRef = Utils.findRequiredViewAsType(source, R.id.my_stats_tv_total_ref, "field 'tvTotalRef'", TextView.class);
        target.tvTotalPost = Utils.findRequiredViewAsType(source, R.id.my_stats_tv_total_post, "field 'tvTotalPost'", TextView.class);
        target.tvPostLast30Days = Utils.findRequiredViewAsType(source, R.id.my_stats_tv_post_last_30_days, "field 'tvPostLast30Days'",
                TextView.class);
    }
}
