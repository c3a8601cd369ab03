/*
 * Displays the evacuation list with one row layout. Room entries show only a header line, while
 * children, staff and visitors show a name, an avatar and a check box. items, context and listener
 * are BaseRecyclerAdapter fields, set by the activity and by the constructor. The inner ViewHolder
 * reads the same items, turns row taps into listener calls, and turns check-box taps into a toggle
 * of the entity's checked flag. EvacuationActivity.submitEvacuation later reads that flag.
 */
package au.com.dortelio.ui.evacuation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

public class EvacuationAdapter extends BaseRecyclerAdapter<UserEntity> {
    /**
     * The context must also implement OnItemClickListener, as EvacuationActivity does, or this
     * cast throws ClassCastException.
     */
    public EvacuationAdapter(final Context context) {
        this.context = context;
        this.listener = (OnItemClickListener) context;
    }
    /**
     * There is one view type: room headers and person rows share item_evacuation and differ only
     * in which views are visible.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup,
        final int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
            R.layout.item_evacuation, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        ViewHolder holder;UserEntity userEntity;String name = "";
        holder = (ViewHolder) viewHolder;
        userEntity = (UserEntity) items.get(position);
        // Rows are recycled between room and person entries, so each branch sets the visibilities
        // it relies on. The room branch returns before name, status or check box are touched.
        if (userEntity.isRoomObject())
        {
            holder.llDetails.setVisibility(View.GONE);
            holder.imvAvatar.setVisibility(View.GONE);
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(userEntity.getName());
            return;
        }
        // For any type other than these three, name stays empty and neither the status line nor
        // the avatar is updated.
        switch (userEntity.getUserType())
        {
            case "children":
                // Children and staff load an avatar by their own id, but only staff show a status
                // line.
                name = userEntity.getChild();
                holder.tvStatus.setVisibility(View.GONE);
                AppUtils.loadAvatar(this.context,
                    holder.imvAvatar,
                    userEntity.getChildId(),
                    userEntity.getUserType(), false
                );
                break;
            case "staff":
                name = userEntity.getStaffName();
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(userEntity.getStatus());
                AppUtils.loadAvatar(this.context,
                    holder.imvAvatar,
                    userEntity.getStaffId(),
                    userEntity.getUserType(), false
                );
                break;
            case "visitor":
                name = userEntity.getName();
                holder.tvStatus.setVisibility(View.GONE);
                // Visitors load a picture from the entity, with ic_image_holder as the fallback.
                AppUtils.loadImage(this.context, holder.imvAvatar, userEntity
                    .getVisitorPicture(), R.drawable.ic_image_holder, 1);
                break;
        }
        holder.tvName.setText(name);
        holder.tvHeader.setVisibility(View.GONE);
        holder.llDetails.setVisibility(View.VISIBLE);
        holder.imvAvatar.setVisibility(View.VISIBLE);
        // The box is set from the entity's flag on every bind, so a recycled row never keeps
        // another person's tick.
        holder.checkBox.setChecked((userEntity.isChecked()));
    }
    /**
     * The class is non-static so it can read the adapter's items and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_evacuation_tv_name)
        public TextView tvName;
        @BindView(R.id.item_evacuation_imv_avatar)
        public ImageView imvAvatar;
        @BindView(R.id.item_evacuation_tv_header)
        public TextView tvHeader;
        @BindView(R.id.item_evacuation_ll)
        public LinearLayout llDetails;
        @BindView(R.id.item_evacuation_cb)
        public CheckBox checkBox;
        @BindView(R.id.item_evacuation_tv_status)
        public TextView tvStatus;
        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        void onItemClick() {
            // A holder whose row was removed or is not yet laid out reports NO_POSITION, and the
            // tap is ignored rather than indexing items with it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final UserEntity userEntity = (UserEntity) items
                .get(getAdapterPosition());
            // The view and position are passed as null and 0; the activity's handler uses only the
            // item.
            listener.onItemClick(userEntity, null, 0);
        }
        void onItemChecked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final UserEntity userEntity = (UserEntity) items
                .get(getAdapterPosition());
            // The flag is toggled on the model rather than read from the box, and
            // notifyItemChanged rebinds the row so the box matches the flag.
            userEntity.setChecked(!(userEntity.isChecked()));
            EvacuationAdapter.this.notifyItemChanged(getAdapterPosition());
        }
    }
}
