package app.core.common.ui.widget.media;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Host of an editable media grid: told when a media thumbnail is pressed, so it can start
 * dragging that row.
 */
public interface EditMediaListener {
    void onPreviewPressed(RecyclerView.ViewHolder holder);
}
