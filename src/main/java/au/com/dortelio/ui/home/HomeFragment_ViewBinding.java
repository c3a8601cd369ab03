package au.com.dortelio.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.view.searchview.SearchView;
import au.com.dortelio.us.R;

import r.b.q.y_2;

import s.b.b;
import s.b.c;

/**
 * Binds HomeFragment's views by id and wires the filter button's click.
 */
public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    public View filterButtonView;

    public HomeFragment_ViewBinding(HomeFragment target, View view) {
        super(target, view);
        target.recyclerView = c.d(view, R.id.fragment_home_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = c.d(view, R.id.fragment_home_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The filter button is required, and its click is bound to the target fragment.
        View filterView = c.c(view, R.id.toolbar_btn_filter, "field 'btnFilter' and method 'onFilterClick'");
        target.btnFilter = c.b(filterView, R.id.toolbar_btn_filter, "field 'btnFilter'", ImageView.class);
        filterButtonView = filterView;
        filterView.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                HomeFragment clickListener = target;
                y_2 popup = clickListener.popupMenuHelper;
                // Until showRooms creates popupMenuHelper it is null and the click does nothing.
                // The click throws only when the helper exists and its check fails.
                if (popup != null && !popup.d.f()) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
            }
        });
        target.searchView = c.d(view, R.id.fragment_home_search_view, "field 'searchView'", SearchView.class);
        target.btnSchooling = c.d(view, R.id.toolbar_btn_video, "field 'btnSchooling'", ImageView.class);
    }
}
