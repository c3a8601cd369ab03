/*
 * Binds a room row's radio button and name text into RoomAdapter.ViewHolder, and sends taps on the
 * whole row container to ViewHolder.onClick.
 */
package au.com.dortelio.ui.staffcheckin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  public View clickView;

  public RoomAdapter$ViewHolder_ViewBinding(final RoomAdapter.ViewHolder target, View source) {
    target.rbRoom = Utils.findRequiredViewAsType(source, R.id.item_room_cb, "field 'rbRoom'",
        RadioButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_room_tv, "field 'tvName'",
        TextView.class);
    View view;
    // The click target is the row layout item_room_ll, not the radio button, so a tap anywhere on
    // the row selects the room.
    view = Utils.findRequiredView(source, R.id.item_room_ll, "method 'onClick'");
    clickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Leaves the target's fields and the row's click listener in place.
   */
  @Override
  public void unbind() {
  }
}
