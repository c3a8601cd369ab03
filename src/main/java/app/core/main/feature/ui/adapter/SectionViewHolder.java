package app.core.main.feature.ui.adapter;

import android.view.View;

import app.ui.expandable.GroupViewHolder;

/**
 * Header row of a SectionedAdapter. expanded holds the section's state before each bind and
 * each setExpanded call.
 */
public class SectionViewHolder<P, C> extends GroupViewHolder<P, C> {
    public boolean expanded;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public void setExpanded(boolean expanded) {
    }

    @Override
    public void applyExpanded(boolean expanded) {
        super.applyExpanded(expanded);
        this.expanded = expanded;
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        setExpanded(!collapsed);
    }
}
