/*
 * Forwards clicks inside a notification row to the adapter's item listener, passing the row's
 * item, the clicked view and the row's adapter position. The action code chooses a case, but all
 * three cases run the same steps. The receiver therefore tells the read icon, the delete button
 * and the card apart by the clicked view's id, not by this code.
 */
package app.notification.presenter;

import android.view.View;

import app.base.list.BaseRecyclerAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object viewHolder;

    public ItemClickListener(int action, Object viewHolder) {
        this.action = action;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // bound position, for example while it is being removed. Such clicks are dropped
                // rather than indexing items with -1.
                if (((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition() >= 0) {
                    BaseRecyclerAdapter adapter = ((NotificationAdapter.ViewHolder) viewHolder).adapter;
                    adapter.listener.onItemClick
                            (adapter.items.get(((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition()), v,
                                    ((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition());
                }
                break;

            case 1:
                if (((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition() >= 0) {
                    BaseRecyclerAdapter adapter = ((NotificationAdapter.ViewHolder) viewHolder).adapter;
                    adapter.listener.onItemClick
                            (adapter.items.get(((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition()), v,
                                    ((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition());
                }
                break;

            case 2:
                if (((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition() >= 0) {
                    BaseRecyclerAdapter adapter = ((NotificationAdapter.ViewHolder) viewHolder).adapter;
                    adapter.listener.onItemClick(adapter.items.get(((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition()), v,
                            ((NotificationAdapter.ViewHolder) viewHolder).getAdapterPosition());
                }
                break;
            default:
                // Action codes other than 0, 1 and 2 throw a NullPointerException.
                throw null;
        }

    }
}
