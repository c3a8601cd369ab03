/*
 * Shows one list that mixes room headers and users, with both kinds using the same row layout.
 * onBindViewHolder decides per entry whether to show the header text or the user row with its name
 * and avatar. The adapter sets no click listener.
 */
package au.com.dortelio.ui.nottagged;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.base.list.BaseRecyclerAdapter;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NotTaggedAdapter extends BaseRecyclerAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        UserEntity userEntity = (UserEntity) this.items.get(position);
        // A room entry shows only its room name, and its user row is hidden.
        if (userEntity.isRoomObject()) {
            holder.llItem.setVisibility(View.GONE);
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(userEntity.getRoomName());
            return;
        }
        // Both visibilities are set on every bind because a recycled holder may last have shown a
        // header.
        holder.tvHeader.setVisibility(View.GONE);
        holder.llItem.setVisibility(View.VISIBLE);
        holder.tvName.setText(userEntity.getName());
        // The avatar is looked up by the user's id in the "children" category.
        AppUtils.loadAvatar(this.context, holder.imvAvatar, userEntity.getId(), "children", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater comes from the parent's context on each call, not from a stored field.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_not_tagged, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_attendance_imv_avatar)
        public ImageView imvAvatar;
        @BindView(R.id.item_not_tagged_ll)
        public LinearLayout llItem;
        @BindView(R.id.item_not_tagged_tv_header)
        public TextView tvHeader;
        @BindView(R.id.item_attendance_tv_name)
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener field is left unset, so rows do not report taps.
     */
    public NotTaggedAdapter(Context context, List<UserEntity> list) {
        this.context = context;
        this.items = list;
    }
}
