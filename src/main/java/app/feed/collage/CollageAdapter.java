/*
 * Shows a grid of media items, each with a thumbnail, a play badge for videos and a selection
 * checkbox, and reports taps to one shared listener. Tapping a video thumbnail sends the
 * MediaEntity. Tapping an image or toggling a checkbox sends the comma-joined URLs of every item
 * instead. Checked state lives on the entities themselves, which is how getCheckedMedia and
 * clearSelection read and reset it. Binding guards the checkbox so that restoring its state is not
 * reported as a user toggle.
 */
package app.feed.collage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.RectangleImageView;
import au.com.dortelio.us.R;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.ids.ViewIds;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;

public final class CollageAdapter extends BaseRecyclerAdapter<MediaEntity> {
    public final class CollageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final ImageView playButton;
        public final CheckBox checkBox;
        /**
         * True only while onBindViewHolder sets the checkbox from the entity; the checked-change
         * listener returns early then, so that setChecked neither rewrites the entity nor calls
         * the listener.
         */
        private boolean isBinding;

        public CollageViewHolder(View view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "view");

            final RectangleImageView thumbView = view.findViewById(ViewIds.item_collage_imv_thumb);
            Intrinsics.checkNotNullExpressionValue(thumbView, "view.item_collage_imv_thumb");
            this.thumbView = thumbView;

            final ImageView playButton = view.findViewById(ViewIds.item_collage_btn_play);
            Intrinsics.checkNotNullExpressionValue(playButton, "view.item_collage_btn_play");
            this.playButton = playButton;

            final CheckBox checkBox = view.findViewById(ViewIds.item_collage_cb);
            Intrinsics.checkNotNullExpressionValue(checkBox, "view.item_collage_cb");
            this.checkBox = checkBox;

            ((RectangleImageView) view.findViewById(ViewIds.item_collage_imv_thumb)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View it) {

                    // NO_POSITION (-1) means the holder is detached or its item is being removed;
                    // indexing items with it would throw, so the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MediaEntity media = items.get(getAdapterPosition());
                    Intrinsics.checkNotNull(media);

                    // Videos give the listener the entity itself, while images give it the joined
                    // URL string, so the receiver must check the argument's type; either way the
                    // view passed is the whole item view from the constructor, not the tapped
                    // thumbnail.
                    if (media.isVideo()) {
                        CollageAdapter.this.listener.onItemClick(media, view, getAdapterPosition());
                    } else {
                        CollageAdapter.this.listener.onItemClick(getUrlsJoined(), view, getAdapterPosition());
                    }

                }
            });

            ((CheckBox) view.findViewById(ViewIds.item_collage_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (isBinding) {
                        return;
                    }
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MediaEntity media = items.get(getAdapterPosition());
                    // The entity is updated before the listener runs, so getCheckedMedia called
                    // from the listener already sees this toggle.
                    media.setChecked(isChecked);

                    CollageAdapter.this.listener.onItemClick(CollageAdapter.this.getUrlsJoined(), buttonView, getAdapterPosition());
                }
            });


        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CollageViewHolder viewHolder = (CollageViewHolder) holder;

        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        MediaEntity item = items.get(position);
        Intrinsics.checkNotNull(item);
        MediaEntity media = item;

        String thumbUrl;

        if (media.isVideo()) {
            viewHolder.playButton.setVisibility(View.VISIBLE);
            String mediaUrl = media.getMediaUrl();
            Intrinsics.checkNotNullExpressionValue(mediaUrl, "media.mediaUrl");
            // The poster URL replaces every case-sensitive occurrence of mp4 with jpg, so
            // media/clip.mp4 becomes media/clip.jpg.
            thumbUrl = kotlin.text.StringsKt.replace(mediaUrl, "mp4", "jpg", false);
        } else {
            // A recycled holder may still show the badge from a video, so it is reset here;
            // INVISIBLE keeps its layout space.
            viewHolder.playButton.setVisibility(View.INVISIBLE);
            String mediaUrl = media.getMediaUrl();
            Intrinsics.checkNotNullExpressionValue(mediaUrl, "media.mediaUrl");
            thumbUrl = mediaUrl;
        }
        // Without this bracket, rebinding a recycled holder would report its checkbox change as a
        // user toggle for the new item.
        viewHolder.isBinding = true;
        viewHolder.checkBox.setChecked(media.isChecked());
        viewHolder.isBinding = false;

        AppUtils.loadImageResized(this.context, viewHolder.thumbView, thumbUrl, R.drawable.ic_image_holder, 2);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.item_collage, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new CollageViewHolder(view);
    }

    /**
     * Unchecks every entity in place, then rebinds all rows so each checkbox shows false, without
     * calling the listener because binding sets isBinding.
     */
    public final void clearSelection() {
        Iterable iterable = this.items;

        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            ((MediaEntity) next).setChecked(false);
        }

        this.notifyDataSetChanged();
    }

    public CollageAdapter(Context context, OnItemClickListener listener, List<? extends MediaEntity> items) {
        this.context = context;
        // Keeps the caller's list itself, so checked flags set here are visible to other holders
        // of the list, and changes to that list appear after a notify call.
        this.items = (List<MediaEntity>) items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        getUrlsJoined();
        return super.getItemCount();
    }

    /**
     * Returns a new list of the checked entities in adapter order, or an empty list when none are
     * checked.
     */
    public final ArrayList<MediaEntity> getCheckedMedia() {
        ArrayList<MediaEntity> checked = new ArrayList<>();
        Iterator<? extends MediaEntity> iterator = items.iterator();
        while (iterator.hasNext()) {
            MediaEntity media = iterator.next();
            if (media.isChecked()) {
                checked.add(media);
            }
        }
        return checked;
    }

    // Comma-separated media URLs of all items, skipping null entries
    public final String getUrlsJoined() {
        // The separator becomes a comma only after the first appended URL, so [a, null, c] yields
        // a,c with no leading or doubled comma; a null list, or one holding only nulls, yields an
        // empty string.
        String separator = "";
        if (this.items == null) {
            return "";
        }
        StringBuilder urls = new StringBuilder();
        for (MediaEntity media : this.items) {
            if (media != null) {
                urls.append(separator);
                urls.append(media.getMediaUrl());
                separator = ",";
            }
        }
        String joined = urls.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "urls.toString()");
        return joined;
    }

}
