/*
 * Looks up the room, status and time text views of one stats row by id and stores them on a
 * MyStatsAdapter.ViewHolder, failing with the given description if any id is missing from the
 * layout.
 */
package au.com.dortelio.ui.mystats;

import android.view.View;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyStatsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyStatsAdapter$ViewHolder_ViewBinding(MyStatsAdapter.ViewHolder holder, View source) {
        holder.tvRoom = Utils.findRequiredViewAsType(source, R.id.item_my_stat_room, "field 'tvRoom'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_my_stat_status, "field 'tvStatus'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.item_my_stat_time, "field 'tvTime'", TextView.class);
    }

    public void unbind() {
    }
}
