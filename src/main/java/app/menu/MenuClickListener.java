/*
 * Row click handler. It passes the bound entity, the clicked view and an item index to the
 * adapter's OnItemClickListener. The index comes from the adapter's getItemIndex for the holder's
 * current adapter position, or is -1 when the holder has no adapter or no position, such as after
 * removal.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.expandable.ExpandableAdapter;

import au.com.dortelio.entity.BaseEntity;

import app.common.listener.OnItemClickListener;

public final class MenuClickListener implements View.OnClickListener {
    public final MenuAdapter2.ItemViewHolder holder;
    public final BaseEntity entity;

    @Override
    public final void onClick(View view) {
        MenuAdapter2.ItemViewHolder self = holder;
        OnItemClickListener listener = self.menuAdapter.listener;
        BaseEntity anEntity = entity;
        int positionAdapter = self.getAdapterPosition();
        ExpandableAdapter adapterObj = self.adapter;

        listener.onItemClick(anEntity, view,
                adapterObj != null && positionAdapter != RecyclerView.NO_POSITION ? adapterObj.getItemIndex(positionAdapter) : -1);
    }

    public MenuClickListener(MenuAdapter2.ItemViewHolder holder, BaseEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }
}
