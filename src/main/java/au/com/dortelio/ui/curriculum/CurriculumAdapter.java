/*
 * Recycler adapter for DiaryEntity rows. Each row shows a title with staff avatars, an optional
 * completion bar and an optional check box. The context passed in must implement
 * OnItemClickListener, because it is cast to the listener. Check state is stored on the entities,
 * so it survives rebinding, and the activity reads the ticked items back from items.
 */
package au.com.dortelio.ui.curriculum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class CurriculumAdapter extends BaseRecyclerAdapter {
    /**
     * Both flags are fixed at construction, so switching mode needs a new adapter.
     */
    public final boolean showCheck;
    public final boolean showPercent;
    public final LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_curriculum_cb_check)
        public CheckBox cbCheck;
        @BindView(R.id.item_curriculum_ll_avatar)
        public LinearLayout llAvatar;
        @BindView(R.id.item_curriculum_percent)
        public ProgressBar pbPercent;
        @BindView(R.id.item_curriculum_tv_percent)
        public TextView tvPercent;
        @BindView(R.id.item_curriculum_tv)
        public TextView tvProgram;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // In check mode the click toggles the item, otherwise it is passed to the listener
        public void onItemClick() {
            if (CurriculumAdapter.this.showCheck) {
                // A negative getAdapterPosition() is not a valid list index, so the tap is ignored.
                if (getAdapterPosition() >= 0) {
                    DiaryEntity diaryEntity = (DiaryEntity) CurriculumAdapter.this.items.get(getAdapterPosition());
                    // The flag on the entity is flipped, and the whole list is redrawn so the box
                    // shows the new state.
                    diaryEntity.setChecked(!diaryEntity.isChecked());
                    CurriculumAdapter.this.notifyDataSetChanged();
                }
                return;
            }
            if (getAdapterPosition() >= 0) {
                // The listener gets the item with a null view and position 0, not the row's real
                // position.
                CurriculumAdapter.this.listener.onItemClick(CurriculumAdapter.this.items.get(getAdapterPosition()), null, 0);
            }
        }
    }

    public CurriculumAdapter(Context context, List<DiaryEntity> list, boolean showPercent, boolean showCheck) {
        this.context = context;
        this.items = list;
        this.showCheck = showCheck;
        this.showPercent = showPercent;
        this.inflater = LayoutInflater.from(context);
        // A context that does not implement OnItemClickListener makes this cast throw
        // ClassCastException.
        this.listener = (OnItemClickListener) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DiaryEntity diaryEntity = (DiaryEntity) items.get(position);
        AppUtils.populateStaffAvatars(context, inflater, viewHolder.tvProgram, viewHolder.llAvatar, diaryEntity.getTitle(), diaryEntity.getStaffId());
        // Custom programs never show a percent. For completed 40 the bar is set to 40 and the text
        // reads "40%".
        if (showPercent && diaryEntity.getCustom() == null) {
            viewHolder.pbPercent.setVisibility(View.VISIBLE);
            viewHolder.tvPercent.setVisibility(View.VISIBLE);
            viewHolder.pbPercent.setProgress(diaryEntity.getCompleted());
            viewHolder.tvPercent.setText(String.format("%s%%", new Object[]{Integer.valueOf(diaryEntity.getCompleted())}));
        } else {
            viewHolder.pbPercent.setVisibility(View.GONE);
            viewHolder.tvPercent.setVisibility(View.GONE);
        }
        // When showCheck is false, the box's visibility is left as the layout defines it.
        if (showCheck) {
            viewHolder.cbCheck.setVisibility(View.VISIBLE);
            // Both states are set explicitly because recycled holders may still show a previous
            // item's tick.
            if (diaryEntity.isChecked()) {
                viewHolder.cbCheck.setChecked(true);
            } else {
                viewHolder.cbCheck.setChecked(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_curriculum, viewGroup, false));
    }
}
