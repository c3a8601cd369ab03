package app.ui.expandable.model;

import java.util.List;

import app.core.main.ui.widget.expandable.model.GroupItem;

/**
 * Group of an ExpandableAdapter, with its child rows.
 */
public interface ExpandableGroup<C> extends GroupItem {
    @Override
    List<C> getChildList();
}
