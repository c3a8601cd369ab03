/*
 * Lists newsletter entries by title in the shared item_menu row layout, with that layout's other
 * parts hidden. Each holder binds its views on creation. A row tap goes through the holder's
 * onItemClick to the listener, which is the context cast to OnItemClickListener.
 */
package au.com.dortelio.ui.newsletter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.listener.OnItemClickListener;
import app.base.list.BaseRecyclerAdapter;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NewsletterAdapter extends BaseRecyclerAdapter {
    /**
     * The inflater is built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_menu_imv_avatar)
        public ImageView imvAvatar;
        @BindView(R.id.item_menu_imv_allergies)
        public ImageView imvStar;
        @BindView(R.id.item_menu_ll_curriculum)
        public LinearLayout llCurriculum;
        @BindView(R.id.item_menu_tv_name)
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // Called from the generated view binding when the item row is clicked.
        public void onItemClick() {
            // The position is NO_POSITION while a row is being removed or not yet laid out, and
            // such a tap is dropped instead of indexing items with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The listener gets the entity itself, with a null view and position 0.
            listener.onItemClick(items.get(getAdapterPosition()), null, 0);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // items holds the list given to the constructor, so each entry is a DiaryEntity.
        DiaryEntity diaryEntity = (DiaryEntity) this.items.get(position);
        holder.tvName.setText(diaryEntity.getTitle());
        // Star, avatar and curriculum are hidden on every bind, so recycled rows
        // never show them.
        holder.imvStar.setVisibility(View.GONE);
        holder.imvAvatar.setVisibility(View.GONE);
        holder.llCurriculum.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(this.inflater.inflate(R.layout.item_menu, viewGroup, false));
    }

    public NewsletterAdapter(Context context, List<DiaryEntity> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        // If the context does not implement OnItemClickListener, this cast throws, and
        // NewsletterActivity does implement it.
        this.listener = (OnItemClickListener) context;
    }
}
