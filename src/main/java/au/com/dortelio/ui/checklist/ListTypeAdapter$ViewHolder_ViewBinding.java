/*
 * Binds the list-type row's five views into a ListTypeAdapter.ViewHolder and makes the row
 * container clickable. A tap reports the entity at the holder's position to the adapter's
 * OnItemClickListener.
 */
package au.com.dortelio.ui.checklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View llView;

    public ListTypeAdapter$ViewHolder_ViewBinding(
        ListTypeAdapter.ViewHolder viewHolder, View source) {
        viewHolder.tvType = Utils.findRequiredViewAsType(
            source, R.id.item_checklist_tv_type,
            "field 'tvType'", TextView.class);
        viewHolder.imvCheck = Utils.findRequiredViewAsType(
            source, R.id.item_checklist_imv_check,
            "field 'imvCheck'", ImageView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(
            source, R.id.item_checklist_tv_time,
            "field 'tvTime'", TextView.class);
        viewHolder.tvDue = Utils.findRequiredViewAsType(
            source, R.id.item_checklist_tv_due, "field 'tvDue'",
            TextView.class);
        viewHolder.imvWarning = Utils.findRequiredViewAsType(
            source, R.id.item_checklist_imv_warming,
            "field 'imvWarning'", ImageView.class);
        // The container is looked up only to attach the click listener; the holder has no field
        // for it.
        this.llView = Utils.findRequiredView(source, R.id.item_checklist_ll,
            "method 'onClick'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap reports one item.
        this.llView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // A negative position means the row has no current adapter position, for example
                // mid-removal; returning keeps items.get from failing.
                if (position < 0) {
                    return;
                }
                // Passes null and 0 as the listener's other two arguments, so only the entity
                // identifies the row.
                viewHolder.adapter.listener.onItemClick(
                    viewHolder.adapter.items.get(position), null, 0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
