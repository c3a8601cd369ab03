/*
 * Feeds a list of casual bookings to a RecyclerView, one row per entry, using the base adapter's
 * items list as its store. Rows are inflated from the casual detail item layout, and the nested
 * holder binds their text views. Each bind copies the room, child, attendance date and upper-cased
 * status of one entry.
 */
package au.com.dortelio.ui.casualdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.list.BaseRecyclerAdapter;

import java.util.List;

public class CasualDetailAdapter extends BaseRecyclerAdapter {

    public CasualDetailAdapter(List<CasualEntity> casuals) {
        // The caller's list becomes items by reference; it is not copied.
        items = casuals;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_casual_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // This cast holds because the constructor only accepts a list of CasualEntity.
        CasualEntity item = (CasualEntity) items.get(position);
        viewHolder.tvRoom.setText(item.getRoomName());
        viewHolder.tvName.setText(item.getChild());
        viewHolder.tvTime.setText(item.getAttendanceDate());
        String status = item.getStatus();
        // A status of "booked" is shown as "BOOKED"; upper-casing uses the device's default
        // locale.
        viewHolder.tvStatus.setText(status.toUpperCase());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_casual_detail_tv_room)
        public TextView tvRoom;
        @BindView(R.id.item_casual_detail_tv_time)
        public TextView tvTime;
        @BindView(R.id.item_casual_detail_tv_name)
        public TextView tvName;
        @BindView(R.id.item_casual_tv_status)
        public TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
