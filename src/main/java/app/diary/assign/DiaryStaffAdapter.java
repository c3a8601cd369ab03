/*
 * Shows the staff assigned to a diary entry as avatars, one row per staff id string. The context
 * and id list sit in fields inherited from BaseRecyclerAdapter. onCreateViewHolder inflates
 * item_diary_assigned_staff, and StaffViewHolder finds its image view once. onBindViewHolder then
 * loads the avatar for the id at that position with the "staff" type.
 */
package app.diary.assign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.ids.ViewIds;
import app.util.AppUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;

public final class DiaryStaffAdapter extends BaseRecyclerAdapter<String> {

    public DiaryStaffAdapter(
            Context context,
            List<String> userIds
    ) {
        super();
        // Construction fails with NullPointerException if either the context or the id list is
        // null.
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(userIds, "staffIds");
        this.context = context;
        // The list is kept by reference, and positions are read from it directly at bind time.
        this.items = userIds;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            int position
    ) {
        // onCreateViewHolder only creates StaffViewHolder, so this cast holds for every row.
        final StaffViewHolder holder = (StaffViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Load avatar
        final String id = this.items.get(position);
        // The load itself is delegated to AppUtils.loadAvatar with the id at this position.
        AppUtils.loadAvatar(
                this.context,
                holder.avatarView,
                id,
                "staff",
                false
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType
    ) {
        final View view = JsonUtils.inflate(viewGroup, "parent", R.layout.item_diary_assigned_staff,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new StaffViewHolder(view);
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter instance.
     */
    public final class StaffViewHolder
            extends RecyclerView.ViewHolder {
        public final ImageView avatarView;

        public StaffViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // If the layout lacks this id, findViewById returns null and the check below throws.
            CircularImageView avatarView =
                    view.findViewById(ViewIds.item_diary_assigned_staff_imv);
            Intrinsics.checkNotNullExpressionValue(avatarView, "view.item_diary_assigned_staff_imv");
            this.avatarView = avatarView;
        }
    }
}
