/*
 * Shows a list of outcome entries as rows, each with a thumbnail image and a checkbox for its
 * selected state. Tapping a row flips that entry's selection and re-binds only that row, so the
 * checkbox always follows the entry's current state.
 */
package au.com.dortelio.ui.learningoutcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.JsonUtils;

import java.util.List;

public class KbcAdapter extends BaseRecyclerAdapter {
    public KbcAdapter(List<OutcomeEntity> kbcList) {
        // Keeps the caller's list itself rather than a copy, so selection changes made in
        // onItemClick are visible to whoever holds the list.
        this.items = kbcList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Assumes every item in the list is an OutcomeEntity, as the constructor's parameter type
        // requires.
        OutcomeEntity entity = (OutcomeEntity) this.items.get(position);
        viewHolder.imvKbc.setImageResource(entity.getResId());
        // Sets the checkbox on every bind, so a recycled row never keeps the checked state of the
        // entry it showed before.
        viewHolder.checkBox.setChecked(entity.isSelected());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(JsonUtils.inflate(viewGroup, R.layout.item_kbc, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_kbc_cb)
        public CheckBox checkBox;
        @BindView(R.id.item_kbc_imv_thumb)
        public ImageView imvKbc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // Toggles the selection of the clicked item and refreshes its row
        public void onItemClick() {
            // NO_POSITION means the holder is no longer tied to an item, for example after
            // removal. The click is ignored then instead of indexing the list with an invalid
            // position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            OutcomeEntity entity = (OutcomeEntity) KbcAdapter.this.items.get(getAdapterPosition());
            // Flips the flag: an unselected entry becomes selected. notifyItemChanged then re-runs
            // onBindViewHolder for that row, which sets the checkbox to checked.
            entity.setSelected(!entity.isSelected());
            KbcAdapter.this.notifyItemChanged(getAdapterPosition());
        }
    }
}
