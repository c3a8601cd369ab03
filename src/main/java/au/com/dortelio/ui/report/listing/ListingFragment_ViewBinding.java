/*
 * Binds ListingFragment's views and two click handlers once its layout is inflated, and undoes
 * that binding on unbind. The constructor fills the fragment's five view fields by id, each lookup
 * required and failing when the view is absent. It also attaches two debounced handlers: one asks
 * for confirmation before logging out and the other shows or dismisses the fragment's moreMenu.
 * unbind clears the fields and listeners, and a second call throws.
 */
package au.com.dortelio.ui.report.listing;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.us.R;

import app.util.AppUtils;
import app.util.LogoutClickListener;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public View logOutView;

  public View moreView;

  private ListingFragment target;

  public ListingFragment_ViewBinding(final ListingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.report_listing_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imvProfile = Utils.findRequiredViewAsType(source, R.id.report_listing_imv_profile, "field 'imvProfile'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.report_listing_tv_room, "field 'tvRoom'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.report_listing_tv_staff, "field 'tvStaff'", TextView.class);
    target.tvWorkedTime = Utils.findRequiredViewAsType(source, R.id.report_listing_tv_worked_time, "field 'tvWorkedTime'", TextView.class);
    // The "method 'onLogOut'" text only labels the lookup in its failure message; the handler
    // shows the dialog itself.
    view = Utils.findRequiredView(source, R.id.report_list_btn_log_out, "method 'onLogOut'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Activity act = target.baseActivity;
        // OK runs a LogoutClickListener for this activity; cancel has a null listener.
        AppUtils.showAlertDialog(act, act.getString(R.string.log_out), act.getString(R.string.are_you_sure_log_out),
                act.getString(R.string.ok), act.getString(R.string.cancel), new LogoutClickListener(act), null, true);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_listing_imv_more, "method 'onMoreClick'");
    moreView = view;
    // Acts as a toggle: an open menu is dismissed, otherwise the tapped view is assigned to the
    // menu before show is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ListingFragment fragment = target;
        // Requires moreMenu to exist already, which initViews ensures before any tap.
        if (fragment.moreMenu.isShowing()) {
          fragment.moreMenu.dismiss();
        } else {
          ListPopupWindow menu = fragment.moreMenu;
          menu.setAnchorView(v);
          menu.show();
        }
      }
    });
  }

  @Override
  public void unbind() {
    ListingFragment target = this.target;
    // target is cleared below, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imvProfile = null;
    target.tvRoom = null;
    target.tvStaff = null;
    target.tvWorkedTime = null;

    logOutView.setOnClickListener(null);
    logOutView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // The base class's bindings are released after this class has cleared its own.
    super.unbind();
  }
}
