/*
 * Lists a user's status log entries, one row each with the room name, the status and the time of
 * the status change. The adapter keeps the list it is given as its items and casts each element to
 * UserEntity while binding, so the list must hold only user entities.
 */
package au.com.dortelio.ui.mystats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.list.BaseRecyclerAdapter;

import java.util.List;

public class MyStatsAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final UserEntity entity = (UserEntity) items.get(position);

        viewHolder.tvRoom.setText(entity.getRoomName());
        viewHolder.tvStatus.setText(entity.getStatus());
        // The pattern asks for a 12-hour clock with an AM/PM marker, so the row shows the time of
        // day without the date.
        viewHolder.tvTime.setText(entity.getStatusDate()
                .getDateString("hh:mm a"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_stat, parent, false);
        return new ViewHolder(view);
    }

    public MyStatsAdapter(List<UserEntity> list) {
        // The list is stored as given, and later binds read their rows from it.
        items = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_my_stat_room)
        public TextView tvRoom;
        @BindView(R.id.item_my_stat_status)
        public TextView tvStatus;
        @BindView(R.id.item_my_stat_time)
        public TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
