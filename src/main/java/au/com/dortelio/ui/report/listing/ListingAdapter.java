/*
 * RecyclerView adapter for report listing rows, where each item is a setting entity with a name
 * and up to three image resources. The constructor fills the base adapter's fields,
 * onCreateViewHolder inflates a row, and onBindViewHolder copies the entity into its views. Clicks
 * on the row or on its two optional images return the entity and the clicked view to the listener.
 */
package au.com.dortelio.ui.report.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.listener.OnItemClickListener;
import app.base.list.BaseRecyclerAdapter;

import java.util.List;

public class ListingAdapter extends BaseRecyclerAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The base adapter's items are cast back to SettingEntity, so the list given to the
        // constructor must hold only those.
        SettingEntity settingEntity = (SettingEntity) items.get(position);
        viewHolder.lbTitle.setText(settingEntity.getName());
        viewHolder.imageView1.setImageResource(settingEntity.getRes());
        // A resource id of zero means no icon, and the image is set to GONE so it takes no space.
        // Both branches set visibility because holders are recycled: a row reused from an entity
        // with res1 set would otherwise keep showing that icon.
        if (settingEntity.getRes1() != 0) {
            viewHolder.imageView2.setImageResource(settingEntity.getRes1());
            viewHolder.imageView2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView2.setVisibility(View.GONE);
        }
        if (settingEntity.getRes2() != 0) {
            viewHolder.imageView3.setImageResource(settingEntity.getRes2());
            viewHolder.imageView3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView3.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_listing, viewGroup, false);
        return new ViewHolder(view);
    }

    public ListingAdapter(Context context, List<SettingEntity> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_listing_imv_1)
        public ImageView imageView1;
        @BindView(R.id.item_listing_imv_2)
        public ImageView imageView2;
        @BindView(R.id.item_listing_imv_3)
        public ImageView imageView3;
        @BindView(R.id.item_listing_lb)
        public TextView lbTitle;

        @OnClick
        public void onClick(View view) {
            // NO_POSITION comes back when the item was removed or the data changed before layout
            // ran, so the click is dropped rather than reading the list at -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SettingEntity settingEntity = (SettingEntity) items.get(position);
            // The listener gets the clicked view, so it can tell the row from either image; the
            // third argument is always zero.
            listener.onItemClick(settingEntity, view, 0);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
