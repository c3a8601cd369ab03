package app.core.common.ui.widget.media;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.base.list.BaseRecyclerAdapter;

/**
 * Adapter whose rows can be reordered by dragging. By default a move swaps the two items of a
 * BaseRecyclerAdapter's list, and a dragged row shows itself selected until it is dropped.
 */
public interface MediaAdapterContract {

    default void onRowMoved(int fromPosition, int toPosition) {
        if (this instanceof BaseRecyclerAdapter) {
            List<?> items = ((BaseRecyclerAdapter<?>) this).items;
            if (items == null || fromPosition < 0 || toPosition < 0
                    || fromPosition >= items.size() || toPosition >= items.size()) {
                return;
            }
            Collections.swap(items, fromPosition, toPosition);
            ((RecyclerView.Adapter<?>) this).notifyItemMoved(fromPosition, toPosition);
        }
    }

    default void onRowSelected(SelectableViewHolder holder) {
        holder.showSelected();
    }

    default void onRowClear(SelectableViewHolder holder) {
        holder.hideSelected();
    }
}
