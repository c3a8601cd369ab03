/*
 * Binds the room spinner row's text view into its holder when constructed; unbind does nothing, so
 * the holder keeps its view reference.
 */
package au.com.dortelio.ui.report.dailyinfo;

import android.view.View;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RoomSpnAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RoomSpnAdapter$ViewHolder_ViewBinding(RoomSpnAdapter.ViewHolder target, View source) {
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.item_daily_tv, "field 'tvRoom'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
