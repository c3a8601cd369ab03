package app.ui.expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.main.ui.widget.expandable.model.ExpandableItem;
import app.core.main.ui.widget.expandable.model.GroupItem;
import app.ui.expandable.model.ExpandableGroup;

/**
 * RecyclerView adapter over groups and their children. The rows shown are kept in flatItems:
 * each group row, followed by its children while the group is expanded. Clicking a group row
 * toggles it. Each group's state is kept in expandedStates under its item id, so a rebuilt list
 * can restore it.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    /** The list the adapter was built from. */
    public List<? extends GroupItem> sourceItems;
    /** The groups in display order. */
    public List<? extends GroupItem> groups;
    /** The rows shown: group rows and the children of the expanded groups. */
    public List<ExpandableItem<GroupItem>> flatItems;
    public final Map<String, Boolean> expandedStates = new HashMap<>();
    public final List<RecyclerView> attachedRecyclerViews = new ArrayList<>();
    public ItemListener itemListener;

    /**
     * Told when the user expands or collapses a group by clicking it; position is the group's row.
     */
    public interface ItemListener {
        void onItemExpanded(int position);

        void onItemCollapsed(int position);
    }

    public ExpandableAdapter(List<? extends GroupItem> groups) {
        this.sourceItems = groups;
        this.groups = groups;
        List<ExpandableItem<GroupItem>> flat = new ArrayList<>();
        if (groups != null) {
            for (GroupItem group : groups) {
                Boolean state = expandedStates.get(group.itemId());
                addGroupItems(flat, group, state != null ? state : group.isInitiallyExpanded());
            }
        }
        this.flatItems = flat;
    }

    public abstract ChildViewHolder onCreateChild(ViewGroup parent, int viewType);

    public abstract GroupViewHolder onCreateGroup(ViewGroup parentViewGroup, int viewType);

    public abstract void onBindChild(ChildViewHolder holder, int flatPosition, int groupPosition, Object child);

    public abstract void onBindGroup(GroupViewHolder holder, int flatPosition, ExpandableGroup group);

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Adds the row of {@code group} to {@code flat}, followed by its children when
     * {@code expanded}, and records the state.
     */
    public void addGroupItems(List<ExpandableItem<GroupItem>> flat, GroupItem group, boolean expanded) {
        ExpandableItem<GroupItem> row = new ExpandableItem<>(group);
        row.expanded = expanded;
        flat.add(row);
        expandedStates.put(group.itemId(), expanded);
        if (expanded) {
            flat.addAll(childRows(group));
        }
    }

    private static List<ExpandableItem<GroupItem>> childRows(GroupItem group) {
        List<ExpandableItem<GroupItem>> rows = new ArrayList<>();
        List<?> children = group.getChildList();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                rows.add(new ExpandableItem<>(group, children.get(i), i));
            }
        }
        return rows;
    }

    /** Index of the group among {@link #groups}, or -1. */
    public int groupIndexOf(GroupItem group) {
        return groups == null ? -1 : groups.indexOf(group);
    }

    /**
     * For a child row, its index within its group; for a group row, the group's index; -1 when
     * the position is out of range.
     */
    public int getItemIndex(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= flatItems.size()) {
            return -1;
        }
        ExpandableItem<GroupItem> item = flatItems.get(flatPosition);
        return item.isGroup ? groupIndexOf(item.group) : item.childIndex;
    }

    /** Expands every collapsed group. */
    public void expandAll() {
        for (int i = 0; i < flatItems.size(); i++) {
            ExpandableItem<GroupItem> item = flatItems.get(i);
            if (item.isGroup && !item.expanded) {
                expandGroup(item, i, false);
                updateBoundHolders(i, true);
            }
        }
    }

    /**
     * Shows the children of the group row at {@code flatPosition}. {@code byClick} tells the
     * item listener.
     */
    public void expandGroup(ExpandableItem<GroupItem> item, int flatPosition, boolean byClick) {
        if (item.expanded) {
            return;
        }
        item.expanded = true;
        expandedStates.put(item.group.itemId(), true);
        List<ExpandableItem<GroupItem>> rows = childRows(item.group);
        flatItems.addAll(flatPosition + 1, rows);
        notifyItemRangeInserted(flatPosition + 1, rows.size());
        if (byClick && itemListener != null) {
            itemListener.onItemExpanded(flatPosition);
        }
    }

    /**
     * Hides the children of the group row at {@code flatPosition}. {@code byClick} tells the
     * item listener.
     */
    public void collapseGroup(ExpandableItem<GroupItem> item, int flatPosition, boolean byClick) {
        if (!item.expanded) {
            return;
        }
        item.expanded = false;
        expandedStates.put(item.group.itemId(), false);
        int count = 0;
        int next = flatPosition + 1;
        while (next < flatItems.size() && !flatItems.get(next).isGroup) {
            flatItems.remove(next);
            count++;
        }
        notifyItemRangeRemoved(flatPosition + 1, count);
        if (byClick && itemListener != null) {
            itemListener.onItemCollapsed(flatPosition);
        }
    }

    /** Expands {@code group} if it is shown and collapsed. */
    public void expandGroup(GroupItem group) {
        int position = flatItems.indexOf(new ExpandableItem<>(group));
        if (position != -1 && !flatItems.get(position).expanded) {
            expandGroup(flatItems.get(position), position, false);
            updateBoundHolders(position, true);
        }
    }

    private void updateBoundHolders(int flatPosition, boolean expanded) {
        for (RecyclerView recyclerView : attachedRecyclerViews) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(flatPosition);
            if (holder instanceof GroupViewHolder) {
                ((GroupViewHolder) holder).applyExpanded(expanded);
                ((GroupViewHolder) holder).onExpansionToggled(!expanded);
            }
        }
    }

    private void toggle(GroupViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= flatItems.size()) {
            return;
        }
        ExpandableItem<GroupItem> item = flatItems.get(position);
        if (!item.isGroup) {
            return;
        }
        boolean expand = !item.expanded;
        holder.applyExpanded(expand);
        holder.onExpansionToggled(!expand);
        if (expand) {
            expandGroup(item, position, true);
        } else {
            collapseGroup(item, position, true);
        }
    }

    @Override
    public int getItemCount() {
        return flatItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return flatItems.get(position).isGroup ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            final GroupViewHolder holder = onCreateGroup(parent, viewType);
            holder.adapter = this;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(holder);
                }
            });
            return holder;
        }
        ChildViewHolder holder = onCreateChild(parent, viewType);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableItem<GroupItem> item = flatItems.get(position);
        if (item.isGroup) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            groupHolder.applyExpanded(item.expanded);
            onBindGroup(groupHolder, position, (ExpandableGroup) item.group);
        } else {
            onBindChild((ChildViewHolder) holder, position, groupIndexOf(item.group), item.child);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedRecyclerViews.remove(recyclerView);
    }
}
