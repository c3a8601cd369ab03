package app.core.main.ui.widget.expandable.model;

import java.util.List;

/**
 * A group of an expandable list: the rows under it are its child list. The item id keys the
 * group's expanded state while the list is rebuilt.
 */
public interface GroupItem {
    String itemId();

    boolean isInitiallyExpanded();

    List<?> getChildList();
}
