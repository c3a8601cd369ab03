/*
 * RecyclerView adapter that lists staff on leave, one row per UserEntity, showing the name, leave
 * type, weekday and avatar. The constructor fills the context and items fields inherited from
 * BaseRecyclerAdapter, and onBindViewHolder reads them. onCreateViewHolder inflates the leave row
 * layout, and LeaveViewHolder looks up its four views once per row.
 */
package app.roster.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.ids.ViewIds;
import app.util.AppUtils;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import java.util.List;

public final class LeaveDayAdapter extends BaseRecyclerAdapter {
    public LeaveDayAdapter(Context ctx, List<? extends UserEntity> leaveStaffs) {
        context = ctx;
        // The list is stored by reference, so later changes to it appear on the next bind.
        items = leaveStaffs;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaveDayAdapter.LeaveViewHolder viewHolder = (LeaveDayAdapter.LeaveViewHolder) holder;
        UserEntity staff = (UserEntity) this.items.get(position);
        viewHolder.staffName.setText(staff.getStaff());
        viewHolder.leaveType.setText(staff.getLeaveType());

        String day;
        // Day numbers 1 to 6 map to Monday through Saturday; every other value, including 0, 7 or
        // a negative, falls to the Sunday label. For example, getDay() of 3 shows the Wednesday
        // string.
        switch(staff.getDay()) {
            case 1:
                day = this.context.getString(R.string.monday);
                break;
            case 2:
                day = this.context.getString(R.string.tuesday);
                break;
            case 3:
                day = this.context.getString(R.string.wednesday);
                break;
            case 4:
                day = this.context.getString(R.string.thursday);
                break;
            case 5:
                day = this.context.getString(R.string.friday);
                break;
            case 6:
                day = this.context.getString(R.string.saturday);
                break;
            default:
                day = this.context.getString(R.string.sun);
        }

        viewHolder.dayName.setText(day);
        // The avatar is loaded by staff id under the "staff" type.
        AppUtils.loadAvatar(this.context, viewHolder.avatar, staff.getStaffId(), "staff", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
    viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself;
        // using the parent's context keeps the row's theme.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roster_leave, parent, false);
        return new LeaveDayAdapter.LeaveViewHolder(view);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter; the casts require
     * the row layout to use these custom view types.
     */
    public final class LeaveViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView staffName;
        public final TextView dayName;
        public final TextView leaveType;

        public LeaveViewHolder(View view) {
            super(view);
            this.staffName = (CustomClickTextView) view.findViewById(ViewIds.item_roster_leave_name);
            this.avatar = (CircularImageView) view.findViewById(ViewIds.item_roster_leave_avatar);
            this.leaveType = (CustomClickTextView) view.findViewById(ViewIds.item_roster_leave_type);
            this.dayName = (CustomClickTextView) view.findViewById(ViewIds.item_roster_leave_day);
        }
    }
}
