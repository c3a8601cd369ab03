/*
 * Wraps ExpandableAdapter's generic hooks in section-named ones. The final overrides create
 * holders through onCreateItemHolder and onCreateSectionHolder. They then bind by casting each
 * holder to its section type and passing section and item positions. Subclasses supply only the
 * four abstract methods.
 */
package app.core.common.ui.widget.section;

import android.view.ViewGroup;

import java.util.List;

import app.core.common.ui.widget.section.model.Section;
import app.core.main.ui.widget.expandable.model.GroupItem;
import app.ui.expandable.ChildViewHolder;
import app.ui.expandable.ExpandableAdapter;
import app.ui.expandable.GroupViewHolder;
import app.ui.expandable.model.ExpandableGroup;

/**
 * Sections with collapsible item rows; sections start collapsed unless they say otherwise.
 * sections and parentList are the sections in display order.
 */
public abstract class SectionedAdapter extends ExpandableAdapter {
    /**
     * Both fields hold the very list passed to the constructor, so they always refer to the same
     * sections.
     */
    public final List<? extends GroupItem> sections;
    public final List<? extends GroupItem> parentList;

    public SectionedAdapter(List<? extends Section> sections) {
        super(sections);
        this.sections = sections;
        this.parentList = sections;
    }

    public abstract void bindSectionHolder(SectionViewHolder holder, int sectionPosition, Section section);

    public abstract void bindItemHolder(ItemViewHolder holder, int sectionPosition, int itemPosition, Object item);

    public abstract ItemViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType);

    public abstract SectionViewHolder onCreateSectionHolder(ViewGroup viewGroup, int viewType);

    /** Expands {@code section}. */
    public void selectItem(GroupItem section) {
        // The section is expanded by the base adapter's expandGroup.
        expandGroup(section);
    }

    @Override
    public final ChildViewHolder onCreateChild(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public final GroupViewHolder onCreateGroup(ViewGroup parentViewGroup, int viewType) {
        return onCreateSectionHolder(parentViewGroup, viewType);
    }

    @Override
    public final void onBindChild(ChildViewHolder holder, int flatPosition, int groupPosition, Object child) {
        // The cast holds because onCreateChild only returns onCreateItemHolder's ItemViewHolder.
        // getItemIndex's result for the flat position is passed as the item's position within its
        // section.
        bindItemHolder((ItemViewHolder) holder, groupPosition, getItemIndex(flatPosition), child);
    }

    @Override
    public final void onBindGroup(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        // groupIndexOf supplies the section's position, and the group is cast to Section, matching
        // the list type the constructor accepts.
        bindSectionHolder((SectionViewHolder) holder, groupIndexOf(group), (Section) group);
    }
}
