/*
 * Turns a list of SettingEntity objects into rows that show a title and a summary. A tapped row's
 * entity is forwarded to an OnItemClickListener. Each ViewHolder is bound through ButterKnife,
 * whose generated binding calls back into onItemClick.
 */
package au.com.dortelio.ui.helpfulwebsite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;

import java.util.List;

public class HelpfulWebsiteAdapter extends BaseRecyclerAdapter {

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_website_tv_des)
        public TextView tvDes;
        @BindView(R.id.item_website_tv_title)
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // Passes the clicked website on to the adapter's listener.
        public void onItemClick() {
            // NO_POSITION means the row is no longer in the adapter, and indexing the list with -1
            // would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Only the item carries meaning here; the view is passed as null and the position as
            // 0.
            listener.onItemClick(items.get(getAdapterPosition()), null, 0);
        }
    }

    public HelpfulWebsiteAdapter(List<SettingEntity> list, OnItemClickListener onItemClickListener) {
        this.items = list;
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The base adapter is used as a raw type, so each item is cast back to SettingEntity.
        SettingEntity website = (SettingEntity) this.items.get(position);
        holder.tvDes.setText(website.getSummary());
        holder.tvTitle.setText(website.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_helpful_website, viewGroup, false));
    }
}
