/*
 * Looks up the four text views of a casual detail row and stores them on the given view holder.
 * The status view comes from an id with a different prefix than the other three. Each lookup
 * throws if its id is absent or the view is not a TextView, so a layout mismatch fails when the
 * row is created rather than when it is bound.
 */
package au.com.dortelio.ui.casualdetail;

import android.view.View;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CasualDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CasualDetailAdapter$ViewHolder_ViewBinding(CasualDetailAdapter.ViewHolder viewHolder, View view) {
        viewHolder.tvRoom = Utils.findRequiredViewAsType(view, R.id.item_casual_detail_tv_room, "field 'tvRoom'", TextView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.item_casual_detail_tv_time, "field 'tvTime'", TextView.class);
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.item_casual_detail_tv_name, "field 'tvName'", TextView.class);
        viewHolder.tvStatus = Utils.findRequiredViewAsType(view, R.id.item_casual_tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
