/*
 * Shows one note's media as thumbnails, one per entry of a comma-separated URL string. The
 * constructor splits that string into the base adapter's items. Each bind asks
 * AppUtils.getMediaType about its entry: a video shows a play overlay and a derived .jpg
 * thumbnail, and any other type shows the entry itself, which is then loaded into the image view.
 * Each thumbnail's click handler passes the whole string and the tapped position to a remote
 * preview.
 */
package e.a.a.a.m1.notelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.view.RectangleImageView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;

import app.util.AppUtils;

import app.base.list.BaseRecyclerAdapter;

import app.util.JsonUtils;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MediaListAdapter extends BaseRecyclerAdapter
{
    /**
     * The unsplit comma-separated string, kept so the click handler can pass every entry rather
     * than only the tapped one.
     */
    public final String mediaUrl;
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view = JsonUtils.inflate(viewGroup, "parent", R.layout.item_note_media, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MediaViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final MediaViewHolder mediaViewHolder = (MediaViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "holder");
        // Items are the Strings produced by the constructor's split, so this cast holds.
        final String itemUrl = (String)super.items.get(position);
        String thumbnailUrl;
        final String mediaType = AppUtils.getMediaType(itemUrl);
        // Only a "video" type takes this branch; every other type returned by getMediaType falls
        // to the else branch.
        if (mediaType.hashCode() == 112202875 && mediaType.equals("video")) {
            mediaViewHolder.playView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(itemUrl, "mediaUrl");
            // Hosted videos get a thumbnail URL by swapping the video extension for .jpg
            String videoToVideoThumbnailUrl;
            // Entries on neither listed host get an empty thumbnail URL. On those hosts both
            // replacements run on every occurrence, so a path ending clip.mp4 or clip.3gp ends
            // clip.jpg.
            if (!StringsKt.contains(itemUrl, "res.cloudinary.com", false) && !StringsKt.contains(itemUrl, "media.childcare.example", false)) {
                videoToVideoThumbnailUrl = "";
            }
            else {
                videoToVideoThumbnailUrl = StringsKt.replace(StringsKt.replace(itemUrl, ".mp4", ".jpg", false), ".3gp", ".jpg", false);
            }
            thumbnailUrl = videoToVideoThumbnailUrl;
        }
        else {
            // Visibility is set in both branches because holders are recycled; otherwise an image
            // row could keep the play overlay of a video bound earlier.
            mediaViewHolder.playView.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(itemUrl, "mediaUrl");
            thumbnailUrl = itemUrl;
        }
        final Context context = super.mCtx;
        final ImageView thumbView = mediaViewHolder.thumbView;
        // For a video on another host this receives the empty string set above.
        AppUtils.loadImageResized(context, thumbView, thumbnailUrl, 0, 1);
    }
    
    public MediaListAdapter(final Context mCtx, final String mediaUrl) {
        super();
        Intrinsics.checkNotNullParameter(mCtx, "ctx");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        this.mediaUrl = mediaUrl;
        super.mCtx = mCtx;
        // Kotlin's split with limit 0 keeps empty pieces, so "a.jpg,,b.mp4" gives three items with
        // an empty middle one, and a string without commas gives a single item.
        super.items = (List)StringsKt.split(mediaUrl, new String[] { "," }, false, 0);
    }
    
    /**
     * Inner, not static, so the click listener can reach the adapter's context and mediaUrl.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView playView;
        
        public final ImageView thumbView;
        
        public MediaViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            final ImageView thumbView = (RectangleImageView)view.findViewById(ViewIds.item_note_media_imv_thumb);
            Intrinsics.checkNotNullExpressionValue(thumbView, "view.item_note_media_imv_thumb");
            this.thumbView = thumbView;
            final ImageView playView = (ImageView)view.findViewById(ViewIds.item_note_media_btn_play);
            Intrinsics.checkNotNullExpressionValue(playView, "view.item_note_media_btn_play");
            this.playView = playView;
            // Set once per holder at creation. The position is read at click time through
            // getAdapterPosition, so a recycled holder reports its current item.
            this.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View clicked) {
                    final MediaListAdapter adapter = MediaListAdapter.this;
                    app.util2.AppUtils.openRemotePreview(adapter.mCtx, adapter.mediaUrl, MediaViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
