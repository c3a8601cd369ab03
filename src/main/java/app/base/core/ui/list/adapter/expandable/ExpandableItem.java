package app.base.core.ui.list.adapter.expandable;

import app.core.common.ui.widget.section.model.Section;
import app.core.main.feature.ui.adapter.model.SectionItem;

/**
 * An entity that can head a group in any of the app's expandable or sectioned lists.
 */
public interface ExpandableItem<C> extends Section<C>, SectionItem<C> {
}
