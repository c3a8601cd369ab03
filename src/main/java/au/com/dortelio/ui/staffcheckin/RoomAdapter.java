/*
 * Shows RoomEntity rows as a single-choice list whose checked state lives on the entities
 * themselves, with selectedRoom pointing at the checked one. A tap on an unchecked row unchecks
 * the previous room, checks the new one and redraws every row. It then reports the room to the
 * listener; tapping the already-checked row does nothing.
 */
package au.com.dortelio.ui.staffcheckin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.JsonUtils;

import java.util.List;

public class RoomAdapter extends BaseRecyclerAdapter {

  public RoomAdapter(OnItemClickListener listener, List<RoomEntity> items) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // The cast assumes every element of items is a RoomEntity.
    final RoomEntity item = (RoomEntity) items.get(position);
    viewHolder.tvName.setText(item.getRoomName());
    viewHolder.rbRoom.setChecked(item.isChecked());
    // A room that arrives already checked becomes the selection only once its row is bound, so an
    // off-screen checked item is not picked up until it scrolls into view.
    if (item.isChecked()) {
      selectedRoom = item;
    }
  }

  /**
   * The room currently checked, or null until one is bound checked or tapped.
   */
  public RoomEntity selectedRoom;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = JsonUtils.inflate(parent, R.layout.item_room, parent, false);
    return new ViewHolder(v);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_room_cb)
    public RadioButton rbRoom;
    @BindView(R.id.item_room_tv)
    public TextView tvName;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    @OnClick
    void onClick() {
      // NO_POSITION occurs while the row is being removed or laid out; returning avoids
      // items.get(-1).
      if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
      RoomEntity item = (RoomEntity) items.get(getAdapterPosition());
      // Re-tapping the selected room neither redraws nor calls the listener, so the listener only
      // hears about real changes.
      if (item.isChecked()) return;
      this.rbRoom.setChecked(true);
      // The old room is unchecked before selectedRoom is replaced; the full redraw then clears its
      // radio button.
      if (selectedRoom != null) selectedRoom.setChecked(false);
      selectedRoom = item;
      selectedRoom.setChecked(true);
      RoomAdapter.this.notifyDataSetChanged();
      // Passes the room with a null view and type 0.
      if (listener != null) listener.onItemClick(item, null, 0);
    }
  }
}
