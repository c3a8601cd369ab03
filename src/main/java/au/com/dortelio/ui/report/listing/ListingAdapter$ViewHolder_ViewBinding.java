/*
 * Binds one listing row's views into its holder when constructed. The first image and the title
 * are only stored. The second image, the third image and the root layout each get a click listener
 * that passes the clicked view to the holder's onClick, so the holder can tell which view was
 * tapped. Those three views are also kept in fields, and unbind does nothing.
 */
package au.com.dortelio.ui.report.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListingAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View imageView2View;
    public View imageView3View;
    public View rootLayout;

    public ListingAdapter$ViewHolder_ViewBinding(final ListingAdapter.ViewHolder target, View source) {
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.item_listing_imv_1, "field 'imageView1'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_listing_imv_2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.item_listing_imv_2, "field 'imageView2'", ImageView.class);
    this.imageView2View = view;
    // The debouncing listener drops clicks that follow too quickly after an earlier one, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_listing_imv_3, "field 'imageView3' and method 'onClick'");
    target.imageView3 = Utils.castView(view, R.id.item_listing_imv_3, "field 'imageView3'", ImageView.class);
    this.imageView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lbTitle = Utils.findRequiredViewAsType(source, R.id.item_listing_lb, "field 'lbTitle'", TextView.class);
    // The root layout is bound only for clicks; findRequiredView throws if the row layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.item_listing_ll, "method 'onClick'");
    this.rootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

    @Override
    public void unbind() {
    }
}
