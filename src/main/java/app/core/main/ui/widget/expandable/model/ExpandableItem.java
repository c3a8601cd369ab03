package app.core.main.ui.widget.expandable.model;

import java.util.Objects;

/**
 * One row of an expandable adapter's flat list: either a group row (child is null) or one child
 * of the group. Group rows equal each other when they wrap equal groups, so a group's row is
 * found with {@code flatItems.indexOf(new ExpandableItem(group))}.
 */
public final class ExpandableItem<P extends GroupItem> {
    public final P group;
    public final Object child;
    public final int childIndex;
    public final boolean isGroup;
    /** For a group row: whether its children are in the flat list. */
    public boolean expanded;

    public ExpandableItem(P group) {
        this.group = group;
        this.child = null;
        this.childIndex = -1;
        this.isGroup = true;
        this.expanded = false;
    }

    public ExpandableItem(P group, Object child, int childIndex) {
        this.group = group;
        this.child = child;
        this.childIndex = childIndex;
        this.isGroup = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExpandableItem)) return false;
        ExpandableItem<?> other = (ExpandableItem<?>) o;
        if (isGroup != other.isGroup) return false;
        return isGroup ? Objects.equals(group, other.group) : Objects.equals(child, other.child);
    }

    @Override
    public int hashCode() {
        return isGroup ? Objects.hashCode(group) : Objects.hashCode(child);
    }
}
