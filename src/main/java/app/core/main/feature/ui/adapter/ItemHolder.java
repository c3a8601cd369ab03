/*
 * SectionedAdapter.onBindChild casts each child holder to this type, so item holders must extend
 * it.
 */
package app.core.main.feature.ui.adapter;

import android.view.View;

import app.ui.expandable.ChildViewHolder;

/**
 * Item row of a SectionedAdapter.
 */
public class ItemHolder<C> extends ChildViewHolder<C> {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
