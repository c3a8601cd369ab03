package app.ui.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a child row of an ExpandableAdapter.
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {
    public ExpandableAdapter adapter;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
