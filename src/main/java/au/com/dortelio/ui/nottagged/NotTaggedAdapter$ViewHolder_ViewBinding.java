/*
 * Binds the header, user row, name and avatar views of a not-tagged row to its holder, and adds no
 * click handling.
 */
package au.com.dortelio.ui.nottagged;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotTaggedAdapter$ViewHolder_ViewBinding implements Unbinder {
    public NotTaggedAdapter$ViewHolder_ViewBinding(NotTaggedAdapter.ViewHolder viewHolder, View view) {
        // The name and avatar use item_attendance ids, so item_not_tagged must contain views with
        // those ids.
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.item_attendance_tv_name, "field 'tvName'", TextView.class);
        viewHolder.imvAvatar = Utils.findRequiredViewAsType(view, R.id.item_attendance_imv_avatar, "field 'imvAvatar'", ImageView.class);
        viewHolder.llItem = Utils.findRequiredViewAsType(view, R.id.item_not_tagged_ll, "field 'llItem'", LinearLayout.class);
        viewHolder.tvHeader = Utils.findRequiredViewAsType(view, R.id.item_not_tagged_tv_header, "field 'tvHeader'", TextView.class);
    }

    /**
     * Nothing is released here, so the holder's fields stay set.
     */
    @Override
    public void unbind() {
    }
}
