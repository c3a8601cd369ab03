/*
 * Binds a list of parent contacts to RecyclerView rows showing name, relationship, a tappable
 * phone number and an avatar. The context and list are set once in the constructor and are read
 * both by binding and by the photo click handler. Each row's photo icon shows only when the parent
 * has a photo id, and tapping it opens a remote preview for that id.
 */
package app.childdetail;

import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.util.AppUtils;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.RectangleImageView;
import au.com.dortelio.us.R;

import java.util.List;
import app.util.JsonUtils;

public final class ParentContactAdapter extends BaseRecyclerAdapter<UserEntity> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ParentViewHolder holder = (ParentViewHolder) viewHolder;
        // position comes from RecyclerView and indexes straight into items.
        UserEntity parent = this.items.get(position);
        TextView nameText = holder.nameText;
        nameText.setText(parent.getName());
        holder.relationshipText.setText(parent.getRelationship());
        holder.phoneText.setText(parent.getPhone());
        // Runs after setText so Linkify scans the phone text just set and turns phone numbers into
        // tappable links.
        Linkify.addLinks(holder.phoneText, Linkify.PHONE_NUMBERS);
        AppUtils.loadAvatar(this.context, holder.avatar, parent.getId(), "parent", false);
        String photoId = parent.getPhotoId();
        // A null or empty photo id hides the icon with GONE so it takes no space. Both branches
        // set visibility because holders are recycled and would otherwise keep the previous row's
        // state.
        if (photoId == null || photoId.length() == 0) {
            holder.photo.setVisibility(View.GONE);
        } else {
            holder.photo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a newly inflated item_child_detail_parent_contact row.
        View view = JsonUtils.inflate(parent, "parent", R.layout.item_child_detail_parent_contact, parent, false);
        return new ParentViewHolder(view);
    }

    public ParentContactAdapter(Context context, List<? extends UserEntity> parents) {
        this.context = context;
        // The same list object is kept; the cast only lets the wildcard list serve as items.
        this.items = (List<UserEntity>) parents;
    }

    /**
     * Holds a row's views, looked up once per inflated row, plus the photo click listener.
     */
    public final class ParentViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatar;

        public final TextView nameText;

        public final TextView phoneText;

        public final TextView relationshipText;

        public final ImageView photo;

        public ParentViewHolder(View view) {
            super(view);
            // Views are found once here and reused on every bind, so onBindViewHolder only has to
            // set content.
            CircularImageView avatarView = view.findViewById(ViewIds.item_parent_contact_imv);
            this.avatar = avatarView;
            CustomTextView nameView = view.findViewById(ViewIds.item_parent_contact_tv_name);
            this.nameText = nameView;
            CustomTextView contactView = view.findViewById(ViewIds.item_parent_contact_tv_contact);
            this.phoneText = contactView;
            CustomTextView relationshipView = view.findViewById(ViewIds.item_parent_contact_tv_relationship);
            this.relationshipText = relationshipView;
            RectangleImageView photoView = view.findViewById(ViewIds.item_parent_contact_imv_photo);
            this.photo = photoView;
            this.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // NO_POSITION means the holder is not currently bound to a position, for
                    // instance while being removed, so the click is ignored.
                    if (ParentViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position is read at click time rather than captured at bind, so the
                    // parent matches the row's current place in items.
                    UserEntity parent = ParentViewHolder.this.adapter().items.get(ParentViewHolder.this.getAdapterPosition());
                    Context context = ParentContactAdapter.this.context;
                    app.util2.AppUtils.openRemotePreview(context, parent.getPhotoId(), 0);
                }
            });
        }

        /**
         * Gives the inner holder the enclosing adapter, whose items the click handler reads.
         */
        final ParentContactAdapter adapter() {
            return ParentContactAdapter.this;
        }
    }
}
