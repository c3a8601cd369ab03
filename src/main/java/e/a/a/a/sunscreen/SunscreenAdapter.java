/*
 * Recycler adapter that lists reports, one row per child, with name, avatar, a switch and a cream
 * icon. Rows bind from the items list. Tapping a row toggles the report's checked flag, redraws
 * that row so the switch follows, and calls the listener only when the report becomes checked. The
 * constructor fills the context, items and listener fields inherited from BaseRecyclerAdapter.
 */
package e.a.a.a.sunscreen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import app.base.list.BaseRecyclerAdapter;

import app.common.listener.OnItemClickListener;

import app.util.AppUtils;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.us.R;

import app.util.JsonUtils;

import java.util.List;

public final class SunscreenAdapter extends BaseRecyclerAdapter {

    /**
     * Caches the row views and installs the click handler once per holder, so the handler reads
     * the holder's current adapter position at click time.
     */
    public final class SunscreenViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public SwitchCompat sleepSwitch;

        public SunscreenViewHolder(View view) {
            super(view);
            this.nameView = (CustomClickTextView) view.findViewById(ViewIds.item_report_tv_name);
            this.avatarView = (CircularImageView) view.findViewById(ViewIds.item_report_imv_avatar);
            this.sleepSwitch = (SwitchCompat) view.findViewById(ViewIds.item_report_sleep_sw);
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View clicked) {
                    SunscreenAdapter.SunscreenViewHolder sunscreenViewHolder = SunscreenAdapter.SunscreenViewHolder.this;
                    // NO_POSITION means the row no longer maps to an item, for example during
                    // removal; indexing items with it would fail.
                    if (sunscreenViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ReportEntity reportEntity = (ReportEntity) SunscreenAdapter.this.items.get(sunscreenViewHolder.getAdapterPosition());
                    // The flag lives on the entity, so it survives rebinding and recycling and
                    // drives the switch in onBindViewHolder.
                    reportEntity.setChecked(!reportEntity.isChecked());
                    SunscreenAdapter.this.notifyItemChanged(sunscreenViewHolder.getAdapterPosition());
                    if (reportEntity.isChecked()) {
                        // Unchecking does not notify the listener; 0 is passed as the last
                        // argument whatever the row.
                        SunscreenAdapter.this.listener.onItemClick(reportEntity, clicked, 0);
                    }
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SunscreenViewHolder(JsonUtils.inflate(viewGroup, "parent", R.layout.item_report_sunscreen, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SunscreenViewHolder sunscreenViewHolder = (SunscreenViewHolder) viewHolder;
        ReportEntity reportEntity = (ReportEntity) this.items.get(i);
        TextView textView = sunscreenViewHolder.nameView;
        textView.setText(reportEntity.getChild());
        // The avatar is loaded by the child id under the "children" type.
        AppUtils.loadAvatar(this.context, sunscreenViewHolder.avatarView, reportEntity.getChildId(), "children", false);
        // Set on every bind because holders are recycled; otherwise a previous row's switch state
        // would carry over.
        sunscreenViewHolder.sleepSwitch.setChecked(reportEntity.isChecked());
        if (reportEntity.isSunscreen()) {
            // The else branch clears the icon, so a recycled row does not keep the cream icon of a
            // sunscreen report.
            sunscreenViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_report_cream, 0);
        } else {
            sunscreenViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public SunscreenAdapter(Context context, OnItemClickListener onItemClickListener, List<? extends ReportEntity> list) {
        super();
        this.context = context;
        // The list reference is stored, so checked toggles change the caller's own entities.
        this.items = list;
        this.listener = onItemClickListener;
    }
}
