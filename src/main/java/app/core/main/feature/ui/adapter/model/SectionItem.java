package app.core.main.feature.ui.adapter.model;

import app.ui.expandable.model.ExpandableGroup;

/**
 * Section of a SectionedAdapter: a header row with its item rows.
 */
public interface SectionItem<C> extends ExpandableGroup<C> {
}
