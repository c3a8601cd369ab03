/*
 * Shows media thumbnails, one image per item, and reports taps to a supplied listener. Each holder
 * finds its image view once. Binding loads the item's media URL into that view, using a PNG
 * preview path in place of a PDF. A tap passes only the position with a null item, so the listener
 * must index the list itself.
 */
package e.a.a.a.qip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.RectangleImageView;
import au.com.dortelio.us.R;

import butterknife.ButterKnife;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.JsonUtils;

public final class MediaAdapter extends BaseRecyclerAdapter {

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            RectangleImageView view = (RectangleImageView) itemView.findViewById(ViewIds.item_qip_media_imv);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.item_qip_media_imv");
            this.imageView = view;
            // ButterKnife.bind runs after imageView is already assigned. The click listener goes
            // on the same image view, looked up a second time.
            ButterKnife.bind(this, itemView);
            ((RectangleImageView) itemView.findViewById(ViewIds.item_qip_media_imv))
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Only the position identifies the tapped item; the entity argument is always
                    // null here.
                    MediaAdapter.this.listener.onItemClick(null, v, MediaViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    public MediaAdapter(Context ctx, List<? extends MediaEntity> list, OnItemClickListener onItemClick) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.context = ctx;
        // The list is stored by reference and, unlike ctx and onItemClick, is not null-checked.
        this.items = list;
        this.listener = onItemClick;
    }

    @Override // app.base.list.BaseRecyclerAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "holder");
        MediaEntity mediaEntity = (MediaEntity) this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(mediaEntity, "media");
        String mediaUrl = mediaEntity.getMediaUrl();
        Intrinsics.checkNotNullExpressionValue(mediaUrl, "imageUrl");
        // PDF media is shown through its PNG preview
        if (StringsKt.endsWith(mediaUrl, ".pdf", false)) {
            // For example, ".../a.pdf" becomes ".../a.png". replace changes every ".pdf"
            // occurrence, not just the suffix, and matching is case-sensitive, so ".PDF" is left
            // alone.
            mediaUrl = StringsKt.replace(mediaUrl, ".pdf", ".png", false);
        }
        AppUtils.loadImageResized(this.context, mediaViewHolder.imageView, mediaUrl, R.drawable.ic_image_holder, 1);
    }

    @Override // app.base.list.BaseRecyclerAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same item_qip_aq_media row, since i is ignored.
        View view = JsonUtils.inflate(viewGroup, "parent", R.layout.item_qip_aq_media, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MediaViewHolder(view);
    }
}
