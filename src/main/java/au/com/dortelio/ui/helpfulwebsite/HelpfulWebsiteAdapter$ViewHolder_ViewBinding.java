/*
 * Binds the holder of one website row. It fills the holder's two text fields from the row view and
 * sends taps on the row container to the holder's onItemClick through a debouncing listener, which
 * drops rapid repeat taps. unbind removes that listener and may be called only once.
 */
package au.com.dortelio.ui.helpfulwebsite;

import android.view.View;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpfulWebsiteAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The row container, kept only so unbind can detach its listener; it is null after unbind.
     */
    public View clickView;

    public HelpfulWebsiteAdapter$ViewHolder_ViewBinding(final HelpfulWebsiteAdapter.ViewHolder viewHolder, View view) {
        viewHolder.tvDes = Utils.findRequiredViewAsType(view, R.id.item_website_tv_des, "field 'tvDes'", TextView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.item_website_tv_title, "field 'tvTitle'", TextView.class);
        View itemView = Utils.findRequiredView(view, R.id.item_website_ll, "method 'onItemClick'");
        this.clickView = itemView;
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                viewHolder.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.clickView == null) {
            // A second unbind finds the field already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
