/*
 * Shows a grid of media items, each with a thumbnail or type icon, an optional file name, a
 * readable size and a selection checkbox. Selection state lives on each MediaEntity rather than in
 * the views. Tapping a thumbnail toggles it, either exclusively in single-select mode or up to the
 * centre's gallery limit otherwise. getSelectedEntities recomputes the selection by scanning every
 * item, and applySelectedPadding insets the thumbnails of selected items. The adapter holds the
 * list it was given, so items the owner appends show after a notify call.
 */
package au.com.dortelio.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.util.AppUtils;
import app.util.CentreConfig;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseRecyclerAdapter<MediaEntity> {
    /**
     * When true, checking one item clears every other selection. When false, several items may be
     * selected up to CentreConfig.getGalleryLimit.
     */
    public boolean singleSelect;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final MediaEntity entity = items.get(position);

        String filename = "";
        // Takes the text after the last slash, so "/dcim/a.jpg" gives "a.jpg". A path with no
        // slash gives -1 + 1 = 0, so the whole string is used.
        if (entity.getData() != null && !entity.getData().isEmpty()) {
            int index = entity.getData().lastIndexOf("/") + 1;
            filename = entity.getData().substring(index);
        }

        // A media type string outside these four cases matches nothing, so its views keep whatever
        // state the recycled holder last had.
        switch (entity.getMediaType()) {
            case "image":
                viewHolder.imvThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.btnPlay.setVisibility(View.GONE);
                AppUtils.loadMediaThumbnail(context, viewHolder.imvThumbnail, entity, false, true);
                viewHolder.tvName.setVisibility(View.GONE);
                break;
            case "video":
                viewHolder.btnPlay.setVisibility(View.VISIBLE);
                viewHolder.imvThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AppUtils.loadMediaThumbnail(context, viewHolder.imvThumbnail, entity, false, true);
                viewHolder.tvName.setVisibility(View.GONE);
                break;
            case "pdf":
                viewHolder.btnPlay.setVisibility(View.GONE);
                viewHolder.imvThumbnail.setImageResource(R.drawable.ic_media_pdf);
                viewHolder.imvThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                // Image and video cells always hide the name, while pdf and audio cells show it
                // only when a file name was found.
                if (filename.isEmpty())
                    viewHolder.tvName.setVisibility(View.GONE);
                else
                    viewHolder.tvName.setVisibility(View.VISIBLE);
                break;
            case "audio":
                viewHolder.btnPlay.setVisibility(View.GONE);
                viewHolder.imvThumbnail.setImageResource(R.drawable.ic_media_mp3);
                viewHolder.imvThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                if (filename.isEmpty())
                    viewHolder.tvName.setVisibility(View.GONE);
                else
                    viewHolder.tvName.setVisibility(View.VISIBLE);
                break;
        }

        // Clears this item's selection only while the selected count is above the limit. Example:
        // with a limit of 5 and 6 selected, the next bound item is deselected. At exactly 5
        // nothing changes.
        if (getSelectedEntities().size() > CentreConfig.getGalleryLimit())
            entity.setSelected(false);

        // The pattern keeps at most two decimals and drops trailing zeros.
        DecimalFormat df = new DecimalFormat("#.##");
        final double size = entity.getSize();
        String sizeText = "";
        // The thresholds are strict. Example: 1048576 bytes shows "1024 KB", 1536 bytes shows "1.5
        // KB" and 1024 bytes shows "1024 B".
        if (size > 1048576)
            sizeText = df.format(size / 1048576).toString() + " MB";
        else if (size > 1024)
            sizeText = df.format(size / 1024).toString() + " KB";
        else
            sizeText = df.format(size).toString() + " B";
        viewHolder.tvSize.setText(sizeText);
        viewHolder.tvName.setText(filename);
        // The checkbox mirrors the entity's flag, so a recycled holder shows the current item's
        // state.
        viewHolder.checkBox.setChecked(entity.isSelected());


        applySelectedPadding(entity, viewHolder.imvThumbnail);
    }

    public GalleryAdapter(Context context, List<MediaEntity> entityList, boolean isSingleSelect) {
        this.context = context;
        this.items = entityList;
        this.singleSelect = isSingleSelect;
    }

    /**
     * Builds a new list on each call by scanning all items in order. It runs on every bind and
     * every multi-select tap.
     */
    public List<MediaEntity> getSelectedEntities() {
        List<MediaEntity> selectedEntities = new ArrayList<>();
        for (MediaEntity entity : items)
            if (entity.isSelected())
                selectedEntities.add(entity);
        return selectedEntities;
    }

    /**
     * An inner (non-static) class, so the click handler can read the adapter's items and
     * singleSelect and call adapter methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_gallery_btn_play)
        public ImageView btnPlay;

        @BindView(R.id.item_gallery_imv_thumb)
        public ImageView imvThumbnail;

        @BindView(R.id.item_gallery_cb)
        public CheckBox checkBox;

        @BindView(R.id.item_gallery_tv_name)
        public TextView tvName;

        @BindView(R.id.item_gallery_tv_size)
        public TextView tvSize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvSize.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.item_gallery_imv_thumb)
        void onThumbClick() {
            // NO_POSITION means the holder is no longer tied to an adapter item, for example
            // during removal, and such taps are ignored.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            final MediaEntity entity = items.get(position);
            // The checkbox is flipped first, and its new state then drives the selection change.
            checkBox.setChecked(!checkBox.isChecked());
            if (singleSelect) {
                // Only a newly checked item clears the others, while unchecking clears just this
                // one. The full refresh repaints every cell's checkbox and padding.
                if (checkBox.isChecked())
                    for (MediaEntity e : items)
                        e.setSelected(false);
                entity.setSelected(checkBox.isChecked());
                GalleryAdapter.this.notifyDataSetChanged();
            } else if (getSelectedEntities().size() >= CentreConfig.getGalleryLimit() && checkBox.isChecked()) {
                // Reached in multi-select when the count is already at or above the limit and this
                // tap checked the box. Reverting keeps the entity unselected. Unchecking always
                // falls through to the branch below, even at the limit.
                checkBox.setChecked(false);
            } else {
                // Updates only this cell instead of refreshing the whole list.
                entity.setSelected(checkBox.isChecked());
                applySelectedPadding(entity, imvThumbnail);
            }
        }
    }

    public final void applySelectedPadding(MediaEntity entity, ImageView imvThumbnail) {
        // Selected items get an equal inset on all four sides, and unselected items get zero, so a
        // reused view loses any padding left from before.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.gallery_image_selected_padding);
        if (entity.isSelected())
            imvThumbnail.setPadding(padding, padding, padding, padding);
        else
            imvThumbnail.setPadding(0, 0, 0, 0);
    }
}
