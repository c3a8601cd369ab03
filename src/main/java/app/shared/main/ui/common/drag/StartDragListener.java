package app.shared.main.ui.common.drag;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.ui.widget.media.EditMediaListener;

/**
 * Starts dragging a row; pressing a media thumbnail starts dragging it.
 */
public interface StartDragListener extends EditMediaListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);

    @Override
    default void onPreviewPressed(RecyclerView.ViewHolder holder) {
        startDrag(holder);
    }
}
