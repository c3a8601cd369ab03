/*
 * Lists tagged entries in a RecyclerView, where one flat list of UserEntity objects mixes header
 * rows and entry rows. A room object becomes a header showing its room name. Any other entry shows
 * either a child with an avatar or, when checked, a room name with no image.
 */
package au.com.dortelio.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.list.BaseRecyclerAdapter;
import app.util.AppUtils;

import java.util.List;

public class TaggedAdapter extends BaseRecyclerAdapter {

    /**
     * Sets the context and items fields kept by BaseRecyclerAdapter. The list reference is stored
     * as given, so later changes to it appear after a notify call.
     */
    public TaggedAdapter(Context context, List<UserEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_likes,
                                                     parent,
                                                     false));
    }

    /**
     * Each branch sets visibility explicitly because recycled holders may have shown the other row
     * kind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UserEntity entity = (UserEntity) items.get(position);

        // section header
        if (entity.isRoomObject()) {
            viewHolder.llItems.setVisibility(View.GONE);
            viewHolder.tvHeader.setVisibility(View.VISIBLE);
            viewHolder.tvHeader.setText(entity.getRoomName());

            // Header rows end here, so no child or room fields are written into the hidden entry
            // block.
            return;
        }
        else {
            viewHolder.tvHeader.setVisibility(View.GONE);
            viewHolder.llItems.setVisibility(View.VISIBLE);
        }

        // show child
        if (!entity.isChecked()) {
            // Unchecked entries show the child name and load the avatar by child id with the type
            // "children", with tvType hidden.
            viewHolder.tvType.setVisibility(View.GONE);
            viewHolder.tvName.setText(entity.getChild());
            AppUtils.loadAvatar(context,
                                viewHolder.imvAvatar,
                                entity.getChildId(),
                                "children",
                                false);
        }
        // show room
        else {
            viewHolder.tvName.setText(entity.getRoomName());
            // Clearing the image stops a recycled row from keeping an earlier child's avatar.
            viewHolder.imvAvatar.setImageDrawable(null);
        }
    }

    /**
     * Row views for both headers and entries, filled by TaggedAdapter$ViewHolder_ViewBinding
     * through ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_likes_imv_avatar)
        public ImageView imvAvatar;

        @BindView(R.id.item_likes_tv_name)
        public TextView tvName;

        @BindView(R.id.item_likes_tv_type)
        public TextView tvType;

        @BindView(R.id.item_likes_ll)
        public LinearLayout llItems;

        @BindView(R.id.item_likes_tv_header)
        public TextView tvHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
