/*
 * Adapts ExpandableAdapter's generic create and bind hooks to section-named abstract methods.
 * Holders are created through createItemHolder and createSectionHolder. Bind calls cast the
 * holders back to those types and pass the section index, plus the item index for item rows.
 * Subclasses implement only these four methods.
 */
package app.core.main.feature.ui.adapter;

import android.view.ViewGroup;

import java.util.List;

import app.core.main.feature.ui.adapter.model.SectionItem;
import app.core.main.ui.widget.expandable.model.GroupItem;
import app.ui.expandable.ChildViewHolder;
import app.ui.expandable.ExpandableAdapter;
import app.ui.expandable.GroupViewHolder;
import app.ui.expandable.model.ExpandableGroup;

/**
 * Sections with collapsible item rows; items holds the sections in display order.
 */
public abstract class SectionedAdapter extends ExpandableAdapter {
    /**
     * Holds the same list object passed to the base adapter's constructor.
     */
    public final List<? extends GroupItem> items;

    public SectionedAdapter(List<? extends SectionItem> items) {
        super(items);
        this.items = items;
    }

    public abstract void bindSection(SectionViewHolder holder, int section, SectionItem item);

    public abstract void bindItem(ItemHolder holder, int section, int position, Object data);

    public abstract ItemHolder createItemHolder(ViewGroup parent, int viewType);

    public abstract SectionViewHolder createSectionHolder(ViewGroup parent, int viewType);

    /** Expands {@code section}. */
    public void expandSection(SectionItem section) {
        // The work is done by the base adapter's expandGroup.
        expandGroup(section);
    }

    @Override
    public final ChildViewHolder onCreateChild(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public final GroupViewHolder onCreateGroup(ViewGroup parentViewGroup, int viewType) {
        return createSectionHolder(parentViewGroup, viewType);
    }

    @Override
    public final void onBindChild(ChildViewHolder holder, int flatPosition, int groupPosition, Object child) {
        // The cast holds because onCreateChild only returns createItemHolder's ItemHolder.
        // getItemIndex of the flat position becomes the item's position argument.
        bindItem((ItemHolder) holder, groupPosition, getItemIndex(flatPosition), child);
    }

    @Override
    public final void onBindGroup(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        // groupIndexOf gives the section index, and the group is cast to SectionItem, the type the
        // constructor's list holds.
        bindSection((SectionViewHolder) holder, groupIndexOf(group), (SectionItem) group);
    }
}
