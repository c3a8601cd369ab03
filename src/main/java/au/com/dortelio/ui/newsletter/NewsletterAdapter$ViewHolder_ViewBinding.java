/*
 * Binds a newsletter row's views to its holder and routes taps on the item_menu_ll row to the
 * holder's onItemClick.
 */
package au.com.dortelio.ui.newsletter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsletterAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View itemMenuLayout;

    public NewsletterAdapter$ViewHolder_ViewBinding(NewsletterAdapter.ViewHolder viewHolder, View view) {
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.item_menu_tv_name, "field 'tvName'", TextView.class);
        viewHolder.imvAvatar = Utils.findRequiredViewAsType(view, R.id.item_menu_imv_avatar, "field 'imvAvatar'", ImageView.class);
        // imvStar is bound to the allergies icon id, and the adapter hides it on every bind.
        viewHolder.imvStar = Utils.findRequiredViewAsType(view, R.id.item_menu_imv_allergies, "field 'imvStar'", ImageView.class);
        viewHolder.llCurriculum = Utils.findRequiredViewAsType(view, R.id.item_menu_ll_curriculum, "field 'llCurriculum'", LinearLayout.class);
        (itemMenuLayout = Utils.findRequiredView(view, R.id.item_menu_ll, "method 'onItemClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // DebouncingOnClickListener ignores a click that arrives before the previous one
                // has been handled, so a quick double tap opens one document.
                viewHolder.onItemClick();
            }
        });
    }

    /**
     * Nothing is released here, so the holder's fields and the row's click listener stay set.
     */
    @Override
    public void unbind() {
    }
}
