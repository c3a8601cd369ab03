/*
 * Fills a RecyclerView with one cell per UserEntity, showing the picture, display name and, when
 * allowed, a dialable phone number. Cells are inflated from item_staff_profile. ButterKnife wires
 * their views and tap handler through StaffProfileAdapter$ViewHolder_ViewBinding. A tap reaches
 * the listener passed to the constructor, which in StaffProfileActivity opens the preview window.
 */
package au.com.dortelio.ui.staffprofile;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import java.util.List;

public class StaffProfileAdapter extends
        BaseRecyclerAdapter<UserEntity> {
    /**
     * context, items and listener are fields of BaseRecyclerAdapter. The list is assigned as
     * given, so adapter positions match indexes in the caller's list.
     */
    public StaffProfileAdapter(Context context, OnItemClickListener listener,
            List<UserEntity> list) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        UserEntity staff = items.get(position);
        AppUtils.loadImageResized(context, holder.imvThumbnail,
                staff.getPicture(), R.drawable.ic_image_holder, 1);
        // Uses the same rule as StaffPreviewFragment: a non-empty username, otherwise the name.
        String staffName = (staff.getUsername() != null
                && !staff.getUsername().isEmpty()) ? staff.getUsername()
                        : staff.getName();
        holder.tvName.setText(staffName);

        // Both branches set visibility because holders are recycled; a cell that showed a number
        // must be hidden again when it is rebound to a private one.
        if (staff.isContactNoPrivate() || AppUtils.isParentUser()
                || staff.getContactNo() == null
                || staff.getContactNo().isEmpty()) {
            holder.tvPhoneNo.setVisibility(View.GONE);
        } else {
            holder.tvPhoneNo.setVisibility(View.VISIBLE);
            holder.tvPhoneNo.setText(staff.getContactNo());
            Linkify.addLinks(holder.tvPhoneNo, Linkify.PHONE_NUMBERS);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_staff_profile, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The class is non-static so onStaffClick can reach the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_staff_imv)
        public ImageView imvThumbnail;
        @BindView(R.id.item_staff_tv_name)
        public TextView tvName;
        @BindView(R.id.item_staff_tv_phone_no)
        public TextView tvPhoneNo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onStaffClick() {
            // Only the position is sent; the item and view arguments are null, so the listener
            // must look the staff member up in its own list.
            listener.onItemClick(null, null, getAdapterPosition());
        }
    }
}
