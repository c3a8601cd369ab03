/*
 * Drives a RecyclerView of media attached to an edit screen. Rows whose entity has a thumbnail
 * show a preview with a remove button, and a row without one shows as an "add" slot. The
 * constructor casts the context to both listener types. The add button goes to the item click
 * listener, and a press on a preview goes to the edit listener. Removing a row rebuilds the list
 * from the rows that have thumbnails, then appends one empty placeholder while under the gallery
 * limit, and redraws.
 */
package au.com.dortelio.ui.editmedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.core.common.ui.widget.media.EditMediaListener;
import app.core.common.ui.widget.media.MediaAdapterContract;
import app.core.common.ui.widget.media.SelectableViewHolder;
import app.util.AppUtils;
import app.util.CentreConfig;

import java.util.ArrayList;
import java.util.List;

public class EditMediaAdapter extends BaseRecyclerAdapter<MediaEntity> implements MediaAdapterContract {
    /**
     * Receives a preview press with the pressed holder, so the receiver can call showSelected or
     * hideSelected on it.
     */
    public final EditMediaListener editListener;

    public class ViewHolder extends RecyclerView.ViewHolder implements SelectableViewHolder {
        @BindView(R.id.item_edit_media_imv_preview)
        public ImageView imvPreview;
        @BindView(R.id.item_edit_media_btn_add)
        public ImageView btnAdd;
        @BindView(R.id.item_edit_media_btn_remove)
        public ImageView btnRemove;
        @BindView(R.id.item_edit_media_play)
        public ImageView btnPlay;
        @BindView(R.id.item_edit_media_tv_name)
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showSelected() {
            // The selection border is the preview's padding. Hiding it resets the padding to zero.
            int borderWidth = context.getResources().getDimensionPixelSize(R.dimen.gallery_image_selected_padding);
            imvPreview.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        }

        @Override
        public void hideSelected() {
            imvPreview.setPadding(0, 0, 0, 0);
        }

        @OnClick(R.id.item_edit_media_btn_add)
        void onThumbClick() {
            // Reports the add tap with a null parent and position 0 for any row. The receiver can
            // only tell it apart by the btnAdd view passed.
            listener.onItemClick(null, btnAdd, 0);
        }

        @OnClick(R.id.item_edit_media_btn_remove)
        void onRemoveClick() {
            // NO_POSITION means the row is being removed or laid out, so the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            MediaEntity mediaEntity = items.get(position);
            // This mutates the list passed to setItems before the next line swaps in a fresh list.
            items.remove(mediaEntity);
            // Refiltering drops any old placeholder, so at most one ends up, at the end. With a
            // limit of 5 and [A, B, C, empty], removing B gives [A, C], then [A, C, empty].
            items = getMediaWithThumbnails();
            if (items.size() < CentreConfig.getGalleryLimit()) {
                items.add(new MediaEntity());
            }
            // Removal and the placeholder both shift positions, so the whole list is redrawn.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_media, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // An entity with a null or empty thumbnail is a placeholder and binds as the add slot.
        MediaEntity entity = items.get(position);
        if (entity.getThumbnail() != null && !entity.getThumbnail().isEmpty()) {
            // Acts only on ACTION_DOWN, so the listener fires once per press. Returning false
            // leaves the touch for other handlers.
            holder.imvPreview.setOnTouchListener((v, e) -> {
                //Here is for only one time onClick
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    editListener.onPreviewPressed(holder);
                }
                return false;
            });
        } else {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.btnRemove.setVisibility(View.GONE);
            holder.imvPreview.setVisibility(View.GONE);
            holder.btnPlay.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
            // The add slot needs none of the preview binding below.
            return;
        }
        String name = "";
        if (entity.getData() != null && !entity.getData().isEmpty()) {
            // Keeps the part after the last '/'. For "/files/song.mp3" this gives "song.mp3". A
            // path with no '/' gives index -1 + 1 = 0, which keeps the whole string.
            name = entity.getData().substring(entity.getData().lastIndexOf("/") + 1);
            holder.tvName.setText(name);
        }
        holder.btnAdd.setVisibility(View.GONE);
        holder.btnRemove.setVisibility(View.VISIBLE);
        holder.imvPreview.setVisibility(View.VISIBLE);
        // A switch on a String throws NullPointerException for null, so getMediaType must be
        // non-null here.
        switch (entity.getMediaType()) {
            case "video":
                holder.btnPlay.setVisibility(View.VISIBLE);
                holder.tvName.setVisibility(View.GONE);
                holder.imvPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case "image":
                holder.btnPlay.setVisibility(View.GONE);
                holder.tvName.setVisibility(View.GONE);
                holder.imvPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case "audio":
                holder.btnPlay.setVisibility(View.GONE);
                // Audio and pdf rows show a fixed icon and the file name when there is one.
                holder.imvPreview.setImageResource(R.drawable.ic_media_mp3);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.imvPreview.setScaleType(ImageView.ScaleType.CENTER);
                if (name.isEmpty()) {
                    holder.tvName.setVisibility(View.GONE);
                } else {
                    holder.tvName.setVisibility(View.VISIBLE);
                }
                // Returns before the loading step so the fixed icon is not replaced.
                return;
            case "pdf":
                holder.btnPlay.setVisibility(View.GONE);
                holder.imvPreview.setImageResource(R.drawable.ic_media_pdf);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.imvPreview.setScaleType(ImageView.ScaleType.CENTER);
                if (name.isEmpty()) {
                    holder.tvName.setVisibility(View.GONE);
                } else {
                    holder.tvName.setVisibility(View.VISIBLE);
                }
                return;
            // Other types skip the per-type settings and go straight to loading a thumbnail.
            default:
                break;
        }
        // Uploaded media loads its thumbnail by address, local media from the entity itself
        if (entity.getUploadedUrl() != null && !entity.getUploadedUrl().isEmpty()) {
            AppUtils.loadImageResized(context, holder.imvPreview, entity.getThumbnail(), R.drawable.ic_image_holder, 1);
        } else {
            // Media not yet uploaded has its thumbnail loaded from the entity.
            AppUtils.loadMediaThumbnail(context, holder.imvPreview, entity, false, true);
        }
    }

    /**
     * Stores the given list itself without a copy, so the caller's list is mutated by later
     * removals.
     */
    public void setItems(List<MediaEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The context must implement both OnItemClickListener and EditMediaListener, or construction
     * throws ClassCastException.
     */
    public EditMediaAdapter(Context context) {
        this.context = context;
        this.listener = (OnItemClickListener) context;
        this.editListener = (EditMediaListener) context;
    }

    /**
     * Get only media with thumbnail selected
     *
     * @return media with thumbnail
     */
    public List<MediaEntity> getMediaWithThumbnails() {
        // Returns a new list, empty when items is null, without placeholder entries.
        List<MediaEntity> mediaWithThumbnail = new ArrayList<>();
        if (items != null) {
            for (MediaEntity mediaEntity : items) {
                if (mediaEntity.getThumbnail() != null && !mediaEntity.getThumbnail().isEmpty()) {
                    mediaWithThumbnail.add(mediaEntity);
                }
            }
        }
        return mediaWithThumbnail;
    }
}
