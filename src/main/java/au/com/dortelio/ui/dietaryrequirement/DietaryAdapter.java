/*
 * RecyclerView adapter that renders one row per UserEntity. Each row shows the name, struck
 * through when the user is not in the centre, plus allergy and severe-condition sections that
 * appear only when their text is non-empty, and an avatar loaded by user id. The constructor casts
 * the context to OnItemClickListener, so the context must implement it. Row clicks are forwarded
 * to that listener with the entity and its current position.
 */
package au.com.dortelio.ui.dietaryrequirement;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.listener.OnItemClickListener;
import app.base.list.BaseRecyclerAdapter;
import app.util.AppUtils;
import app.util.JsonUtils;

import java.util.List;

public class DietaryAdapter extends BaseRecyclerAdapter {
	public DietaryAdapter(Context context, List<UserEntity> items) {
		this.context = context;
		this.items = items;
		// A context that does not implement OnItemClickListener throws ClassCastException here.
		listener = (OnItemClickListener) context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		UserEntity entity = (UserEntity) items.get(position);
		holder.tvName.setText(entity.getName());
		// Both branches set the flag explicitly because holders are recycled; otherwise a reused
		// row would keep the strike-through of the previous user. Clearing uses flags &
		// ~STRIKE_THRU and setting uses flags | STRIKE_THRU, so other paint flags are kept.
		if (entity.isInCentre()) {
			holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		// Null and empty text both count as absent. The title and text are hidden together so a
		// recycled row shows no stale section.
		if (entity.getAllergiesDescription() != null && !entity.getAllergiesDescription().isEmpty()) {
			holder.tvAllergies.setText(entity.getAllergiesDescription());
			holder.tvAllergies.setVisibility(View.VISIBLE);
			holder.tvAllergiesTitle.setVisibility(View.VISIBLE);
		} else {
			holder.tvAllergies.setVisibility(View.GONE);
			holder.tvAllergiesTitle.setVisibility(View.GONE);
		}
		if (entity.getSevereMedicalCondition() != null && !entity.getSevereMedicalCondition().isEmpty()) {
			holder.tvSevere.setVisibility(View.VISIBLE);
			holder.tvSevereTitle.setVisibility(View.VISIBLE);
			holder.tvSevere.setText(entity.getSevereMedicalCondition());
		} else {
			holder.tvSevere.setVisibility(View.GONE);
			holder.tvSevereTitle.setVisibility(View.GONE);
		}
		AppUtils.loadAvatar(this.context, holder.imvAvatar, entity.getId(), "children", false);
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = JsonUtils.inflate(viewGroup, R.layout.item_dietary, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses a single view type, 0.
		return 0;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_dietary_imv_avatar)
		public ImageView imvAvatar;
		@BindView(R.id.item_dietary_tv_allergies)
		public TextView tvAllergies;
		@BindView(R.id.item_dietary_tv_allergies_title)
		public TextView tvAllergiesTitle;
		@BindView(R.id.item_dietary_tv_name)
		public TextView tvName;
		@BindView(R.id.item_dietary_tv_severe)
		public TextView tvSevere;
		@BindView(R.id.item_dietary_tv_severe_title)
		public TextView tvSevereTitle;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		// Invoked by the generated binding when the item layout is clicked
		public void onItemClick(View view) {
			// A holder whose position is NO_POSITION, for example one being removed, ignores the
			// click instead of indexing items with -1.
			if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
			// The entity is read at click time, so it matches the holder's current position rather
			// than the one it had when bound.
			UserEntity entity = (UserEntity) items.get(getAdapterPosition());
			listener.onItemClick(entity, view, getAdapterPosition());
		}
	}
}
