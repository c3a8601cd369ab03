/*
 * Spinner adapter that shows room names from a list it holds itself. getCount, getView and
 * getDropDownView all read that list, and both view methods share one row-binding routine that
 * recycles rows through a holder stored as the view tag.
 */
package au.com.dortelio.ui.report.dailyinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class RoomSpnAdapter extends ArrayAdapter<RoomEntity> {
    public final List<RoomEntity> rooms;
    public final LayoutInflater   inflater;

    public RoomSpnAdapter(Context context, int textResourceId,
            List<RoomEntity> roomList) {
        // The list is kept in rooms rather than passed to the superclass, so row counts and row
        // contents come only from rooms.
        super(context, textResourceId);
        rooms = roomList;
        inflater = LayoutInflater.from(context);
    }

    public final View bindItemView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        View view;
        // A fresh row is inflated and its holder stored as the view tag; a recycled row reuses
        // that tag, so convertView must be a row built here.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_spn_daily, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        RoomEntity room = rooms.get(position);
        holder.tvRoom.setText(room.getRoomName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
        return bindItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView, parent);
    }

    public RoomEntity getRoom(int position) {
        // Returns null when the list is null or empty; otherwise position must lie within the
        // list.
        return rooms == null || rooms.isEmpty() ? null : rooms.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the spinner shows nothing rather than failing.
        return rooms == null ? 0 : rooms.size();
    }

    public class ViewHolder {
        @BindView(R.id.item_daily_tv)
        public TextView tvRoom;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
