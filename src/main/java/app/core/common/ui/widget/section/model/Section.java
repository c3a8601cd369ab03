package app.core.common.ui.widget.section.model;

import app.ui.expandable.model.ExpandableGroup;

/**
 * Section of a SectionedAdapter: a header row with its item rows.
 */
public interface Section<C> extends ExpandableGroup<C> {
}
