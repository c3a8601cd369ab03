/*
 * Lets an ItemTouchHelper reorder a media grid by drag and reports each step to the adapter
 * contract. onMove forwards the source and target positions, onSelectedChanged names the holder
 * picked up, and clearView names the holder released.
 */
package app.shared.main.ui.common.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.ui.widget.media.MediaAdapterContract;
import app.core.common.ui.widget.media.SelectableViewHolder;

/**
 * Drag-to-reorder for a media grid. Dragging starts only when the host asks for it (a long press
 * does not); rows move in all four directions and cannot be swiped away.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final MediaAdapterContract adapter;

    public ItemMoveCallback(MediaAdapterContract adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are zero, so onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true makes ItemTouchHelper treat the holder as moved to the target position.
        adapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Release arrives as IDLE with a null holder, so only a pick-up of a selectable holder is
        // reported.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof SelectableViewHolder) {
            adapter.onRowSelected((SelectableViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The default cleanup runs before the adapter hears of the release.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof SelectableViewHolder) {
            adapter.onRowClear((SelectableViewHolder) viewHolder);
        }
    }
}
