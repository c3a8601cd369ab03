package app.ui.expandable;

import android.view.View;

import app.core.main.ui.widget.expandable.ExpandableViewHolder;

/**
 * Holder of a group row of an ExpandableAdapter. Clicking the row toggles the group.
 */
public class GroupViewHolder<P, C> extends ExpandableViewHolder {
    public ExpandableAdapter adapter;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /** Called after the group is collapsed (true) or expanded (false). */
    public void setCollapsed(boolean collapsed) {
    }

    @Override
    public void onExpansionToggled(boolean collapsed) {
        setCollapsed(collapsed);
    }
}
