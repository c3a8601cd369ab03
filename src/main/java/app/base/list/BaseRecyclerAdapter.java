package app.base.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.common.listener.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter <T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items;
    public Context context;
    // The name some adapters use for their context
    public Context mCtx;
    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before items are assigned.
        return items == null ? 0 : items.size();
    }
}
