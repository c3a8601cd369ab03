package app.core.main.ui.widget.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a group row. isExpanded is set by the adapter before each bind and on each toggle;
 * onExpansionToggled is called when the state changes after binding.
 */
public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public boolean isExpanded;

    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }

    /** Stores the expanded state; subclasses that keep their own flag copy it here. */
    public void applyExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void onExpansionToggled(boolean collapsed) {
    }
}
