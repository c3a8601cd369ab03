/*
 * SectionedAdapter.onBindChild casts each child holder to this type, so item holders must extend
 * it.
 */
package app.core.common.ui.widget.section;

import android.view.View;

import app.ui.expandable.ChildViewHolder;

/**
 * Item row of a SectionedAdapter.
 */
public class ItemViewHolder<C> extends ChildViewHolder<C> {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
