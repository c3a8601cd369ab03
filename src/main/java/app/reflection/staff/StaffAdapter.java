/*
 * Binds staff members to rows that show a name, an avatar and a checkbox. When selectable is true,
 * tapping a row flips that member's checked flag in the item list and rebinds all rows, so each
 * checkbox follows its entity's state. When selectable is false, the checkbox is hidden. The list
 * and the context live in fields inherited from BaseRecyclerAdapter. The holders are inner
 * classes, so they read the adapter's selectable flag.
 */
package app.reflection.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import kotlin.jvm.internal.Intrinsics;

public final class StaffAdapter extends BaseRecyclerAdapter {
    public final boolean selectable;

    public StaffAdapter(Context ctx, List<? extends UserEntity> items, boolean selectable) {
        // These Kotlin null checks throw at once if an argument is null, rather than letting it
        // fail later.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.selectable = selectable;
        mCtx = ctx;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_reflection_staff, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(mCtx…ion_staff, parent, false)");
        return new StaffViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Items are cast to UserEntity, so the list must hold only UserEntity instances.
        UserEntity staff = (UserEntity) items.get(position);
        TextView tvName = ((StaffViewHolder) holder).name;
        Intrinsics.checkNotNullExpressionValue(staff, "staff");
        tvName.setText(staff.getName());
        // The checkbox mirrors the entity's checked flag, which the row click toggles.
        if (selectable) {
            ((StaffViewHolder) holder).checkBox.setChecked(staff.isChecked());
        } else {
            ((StaffViewHolder) holder).checkBox.setVisibility(View.GONE);
        }
        // The avatar is loaded by the member's id, with "staff" as the kind.
        AppUtils.loadAvatar(mCtx, ((StaffViewHolder) holder).avatar, staff.getId(), "staff", false);
    }

    /**
     * Looks up the three row views once per holder. Each lookup is checked for null, so a layout
     * that lacks any of these ids fails when the holder is created.
     */
    public final class StaffViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final CheckBox checkBox;

        public StaffViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            CircularImageView imvThumb = view.findViewById(ViewIds.item_imv_reflection_staff_avatar);
            Intrinsics.checkNotNullExpressionValue(imvThumb, "view.item_imv_reflection_staff_avatar");
            avatar = imvThumb;
            CustomClickTextView tvName = view.findViewById(ViewIds.item_tv_reflection_staff_name);
            Intrinsics.checkNotNullExpressionValue(tvName, "view.item_tv_reflection_staff_name");
            name = tvName;
            CheckBox checkBox = view.findViewById(ViewIds.item_cb_reflection_staff_select);
            Intrinsics.checkNotNullExpressionValue(checkBox, "view.item_cb_reflection_staff_select");
            this.checkBox = checkBox;
            if (selectable) {
                // Tapping a row toggles its selection
                view.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        final StaffViewHolder holder = StaffViewHolder.this;
                        // The adapter position is NO_POSITION while the holder is being removed or
                        // a layout is pending, and indexing the list with it would fail.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        UserEntity item = (UserEntity) items.get(position);
                        item.setChecked(!item.isChecked());
                        // Rebinds every row rather than just this one, so every checkbox redraws
                        // from its item's flag.
                        StaffAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
