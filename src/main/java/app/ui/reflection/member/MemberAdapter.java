/*
 * Shows staff members as avatars in a RecyclerView, with an optional trailing add cell. When
 * showAdd is set, getItemCount adds one slot and getItemViewType marks that last position as the
 * add type. onBindViewHolder switches one shared layout between avatar and add button by
 * visibility. Add taps go to the context, which must implement OnItemClickListener when adding is
 * enabled.
 */
package app.ui.reflection.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MemberAdapter extends BaseRecyclerAdapter {
    private final boolean showAdd;
    /**
     * The two type values only need to differ. They are compared in onBindViewHolder and never
     * pick a layout, since onCreateViewHolder always inflates the same one.
     */
    private final int viewTypeMember = 1;
    private final int viewTypeAdd = 2;

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        // Holders are reused across both types, so each bind sets both visibilities.
        if (this.getItemViewType(position) == this.viewTypeMember) {
            viewHolder.addButton.setVisibility(View.GONE);
            viewHolder.memberImage.setVisibility(View.VISIBLE);
            // Only positions below items.size() are member type, so get stays in range. The
            // entity's id and the "staff" string are passed to loadAvatar.
            BaseEntity item = (UserEntity) this.items.get(position);
            AppUtils.loadAvatar(context, viewHolder.memberImage, item.getId(), "staff", false);
        } else {
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.memberImage.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_reflection_member, parent, false);
        return new MemberViewHolder(v);
    }

    // One extra slot for the add button when adding is enabled
    @Override
    public int getItemCount() {
        return this.showAdd ? this.items.size() + 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three members and showAdd set, positions 0 to 2 are members and position 3, equal
        // to items.size(), is the add cell. Without showAdd, every position is a member.
        return this.showAdd && position == this.items.size() ? this.viewTypeAdd : this.viewTypeMember;
    }

    public MemberAdapter(@NotNull Context ctx, boolean showAdd, @NotNull List<? extends UserEntity> members) {
        super();
        this.context = ctx;
        this.items = members;
        this.showAdd = showAdd;
        if (showAdd) {
            // The cast throws ClassCastException if ctx does not implement OnItemClickListener.
            // With showAdd false, this constructor sets no listener.
            this.listener = (OnItemClickListener) ctx;
        }
    }

    public final class MemberViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ImageView addButton;
        @NotNull
        public final ImageView memberImage;

        public MemberViewHolder(@NotNull View view) {
            super(view);
            // Every holder gets both views and the add click handler; binding only decides which
            // view is visible.
            CustomImageButton button = (CustomImageButton) view.findViewById(ViewIds.item_imv_reflection_add);
            this.addButton = button;
            CircularImageView memberView = (CircularImageView) view.findViewById(ViewIds.item_imv_reflection_member);
            this.memberImage = memberView;
            this.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    OnItemClickListener listener = MemberAdapter.this.listener;
                    if (listener != null) {
                        // The add cell carries no item; the listener only learns that add was
                        // tapped.
                        listener.onItemClick(null, it, getAdapterPosition());
                    }
                }
            });
        }
    }
}
