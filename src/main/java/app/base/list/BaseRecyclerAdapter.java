package app.base.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.common.listener.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter <T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    public List<T> items;
    public Context context;
    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before items are assigned.
        return items == null ? 0 : items.size();
    }
}
