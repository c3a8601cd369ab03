/*
 * Fills a list whose rows are either group headers or selectable outcome entries, both drawn from
 * the one item_learning_outcome layout. onBindViewHolder shows one half of the layout and hides
 * the other, depending on isHeaderObject, then sets the text, check state and achievement badge
 * from the entity. Taps reach the inner ViewHolder, which flips the entity's selected flag in the
 * shared items list and asks the adapter to redraw. A header tap also copies its new state to
 * every entry with the same primary id, so selection lives in the entities, not in the check
 * boxes.
 */
package au.com.dortelio.ui.learningoutcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.list.BaseRecyclerAdapter;

import java.util.List;
import java.util.Locale;

public class LearningOutcomeAdapter extends BaseRecyclerAdapter<OutcomeEntity> {

    /**
     * Chosen by the caller at construction and read on every bind to choose between tag text and
     * outcome text; it is separate from RecyclerView's own view-type argument in
     * onCreateViewHolder.
     */
    public final int viewType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final OutcomeEntity entity = items.get(position);

        // Both halves have their visibility set on every bind because a recycled holder may still
        // show the other kind of row.
        if (entity.isHeaderObject()) {
            viewHolder.llItem.setVisibility(View.GONE);
            viewHolder.rlHeader.setVisibility(View.VISIBLE);
            viewHolder.tvHeader.setText(entity.getPrimary());
            viewHolder.cbHeader.setChecked(entity.isSelected());
        } else {
            viewHolder.rlHeader.setVisibility(View.GONE);
            viewHolder.llItem.setVisibility(View.VISIBLE);
            // type 6 lists tags rather than outcome text
            if (viewType == 6) {
                // For a tag "science" the title reads "#science".
                viewHolder.tvTitle.setText(String.format("#%s", entity.getTag()));
            } else {
                viewHolder.tvTitle.setText(entity.getOutcomeString()
                        .trim());
            }

            viewHolder.checkBox.setChecked(entity.isSelected());
            viewHolder.tvAchieved.setVisibility(View.VISIBLE);
            // 0 hides the badge, while 1 and 2 pick fixed labels; any other count falls to
            // default, so 3 gives the achieved label followed by " 3x" on green.
            switch (entity.getAchieved()) {
                case 1:
                    viewHolder.tvAchieved
                            .setText(R.string.working_towards);
                    viewHolder.tvAchieved.setBackgroundColor(ContextCompat.getColor(context,
                            R.color.orange));
                    break;
                case 2:
                    viewHolder.tvAchieved.setText(R.string.achieved);
                    viewHolder.tvAchieved.setBackgroundColor(ContextCompat.getColor(context,
                            R.color.green));
                    break;
                case 0:
                    viewHolder.tvAchieved.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.tvAchieved
                            .setText(String.format(Locale.US, "%s %dx",
                                    context.getString(R.string.achieved),
                                    entity.getAchieved()));
                    viewHolder.tvAchieved.setBackgroundColor(ContextCompat.getColor(context,
                            R.color.green));
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learning_outcome, parent, false);
        return new ViewHolder(view);
    }

    public LearningOutcomeAdapter(Context context, List<OutcomeEntity> items, int viewType) {
        this.context = context;
        this.viewType = viewType;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_outcome_cb)
        public CheckBox checkBox;
        @BindView(R.id.item_outcome_tv)
        public TextView tvTitle;
        @BindView(R.id.item_outcome_tv_header)
        public TextView tvHeader;
        @BindView(R.id.item_outcome_rl_header)
        public RelativeLayout rlHeader;
        @BindView(R.id.item_outcome_ll)
        public LinearLayout llItem;
        @BindView(R.id.item_outcome_cb_header)
        public CheckBox cbHeader;
        @BindView(R.id.item_outcome_tv_achieved)
        public TextView tvAchieved;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_outcome_rl_header)
        public void onHeaderCheck() {
            // The position is -1 while the row is being removed or a data change has not yet been
            // laid out, and indexing items with it would fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            OutcomeEntity entity = items.get(getAdapterPosition());
            entity.setSelected(!entity.isSelected());
            // The loop also visits the tapped header itself, so every row sharing its primary id,
            // header included, ends up with the header's new state.
            for (OutcomeEntity other : items) {
                if (entity.getPrimaryId().equals(other.getPrimaryId())) {
                    other.setSelected(entity.isSelected());
                }
            }
            // A full refresh is needed because the affected rows can be anywhere in the list.
            notifyDataSetChanged();
        }

        @OnClick(R.id.item_outcome_ll)
        public void onItemClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            OutcomeEntity entity = items.get(getAdapterPosition());
            entity.setSelected(!entity.isSelected());
            // Only this row is redrawn; the header's check box is not recomputed from its entries.
            LearningOutcomeAdapter.this.notifyItemChanged(getAdapterPosition());
        }
    }
}
