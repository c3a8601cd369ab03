/*
 * Routes clicks on a market row and on its edit button to the adapter's OnItemClickListener,
 * passing the item, the clicked view and the position. Both types take the same path, so the
 * clicked view passed along is what tells them apart.
 */
package app.market.sell2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;

public final class ItemClickListener implements View.OnClickListener {
  public final int type;
  public final Object holder;

  @Override
  public final void onClick(View it) {
    switch(type) {
      case 0:
        MarketSellAdapter.MarketViewHolder marketViewHolder = ((MarketSellAdapter.MarketViewHolder) holder);
        BaseRecyclerAdapter adapter = marketViewHolder.parentAdapter();
        int position = marketViewHolder.getAdapterPosition();
        // NO_POSITION means the holder is no longer bound, for example while it is being removed,
        // so the click is dropped.
        if (position == RecyclerView.NO_POSITION) break;
        adapter.listener.onItemClick(adapter.items.get(position), it, position);
        break;
      case 1:
        marketViewHolder = ((MarketSellAdapter.MarketViewHolder) holder);
        adapter = marketViewHolder.parentAdapter();
        position = marketViewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) break;
        adapter.listener.onItemClick(adapter.items.get(position), it, position);
        break;
      default:
        // Any type other than 0 or 1 throws NullPointerException, since throwing null does so.
        throw null;
    }
  }

  public ItemClickListener(int type, Object holder) {
    super();
    this.type = type;
    this.holder = holder;
  }
}
