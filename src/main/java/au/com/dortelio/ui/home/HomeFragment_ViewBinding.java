/*
 * Binds HomeFragment's view fields from its layout and makes the filter button show the fragment's
 * popup menu. unbind clears those fields and the click listener, and can run only once per
 * binding.
 */
package au.com.dortelio.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.us.R;

import androidx.appcompat.widget.PopupMenu;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    public View filterButtonView;

    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View view) {
        super(target, view);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.fragment_home_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.fragment_home_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The filter view is kept in filterButtonView so unbind can detach its click listener.
        View filterView = Utils.findRequiredView(view, R.id.toolbar_btn_filter, "field 'btnFilter' and method 'onFilterClick'");
        target.btnFilter = Utils.castView(filterView, R.id.toolbar_btn_filter, "field 'btnFilter'", ImageView.class);
        filterButtonView = filterView;
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PopupMenu popup = target.popupMenuHelper;
                // Until showRooms creates popupMenuHelper it is null and the click does nothing.
                if (popup != null) {
                    popup.show();
                }
            }
        });
        target.searchView = Utils.findRequiredViewAsType(view, R.id.fragment_home_search_view, "field 'searchView'", SearchView.class);
        target.btnSchooling = Utils.findRequiredViewAsType(view, R.id.toolbar_btn_video, "field 'btnSchooling'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.btnFilter = null;
        target.searchView = null;
        target.btnSchooling = null;

        // The click listener is detached, so the button no longer refers to this binding or its
        // target.
        filterButtonView.setOnClickListener(null);
        filterButtonView = null;

        super.unbind();
    }
}
