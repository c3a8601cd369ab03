/*
 * Renders checklist items in a RecyclerView and picks each row's look from the entity's answer
 * type. A "heading" row shows only its title on the screen background. A "combo" row shows a
 * checkbox and a text field, a "switch" row a checkbox, and a "text" row a text field. Tick state
 * lives in the value string, "checked" for a switch and a "checked/" prefix for a combo, and row
 * colours follow it. ChecklistAdapter$ViewHolder_ViewBinding writes edits back into the same items
 * list, and updateSignOff scans that list to enable the sign-off button.
 */
package au.com.dortelio.ui.checklist;

import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.list.BaseRecyclerAdapter;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ChecklistAdapter extends BaseRecyclerAdapter<ChecklistEntity> {

    public interface ChecklistCallback {}

    /**
     * Cast to CheckListFragment to read signedOff and btnSignOff, so any other ChecklistCallback
     * implementation throws ClassCastException there.
     */
    public final ChecklistCallback callback;

    /**
     * Matches "checked" anywhere in the value. A ticked switch ("checked") or a ticked combo
     * ("checked/...") gets colorPrimary on both views, and so does a text answer whose words
     * contain it; anything else gets item_list_content.
     */
    public final void applyTextColor(String value, TextView textView, EditText edtChecklist) {
        if (value.contains("checked"))
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        else textView.setTextColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.item_list_content)
        );
        edtChecklist.setTextColor(
            value.contains("checked") ?
                context.getColor(R.color.colorPrimary) :
                context.getColor(R.color.item_list_content)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
        // context is set here and read by onBindViewHolder and applyTextColor, so both rely on a
        // holder having been created first.
        context = parent.getContext();
        return new ViewHolder(app.util.JsonUtils.inflate(
            parent, R.layout.item_checklist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final ChecklistEntity object = items.get(position);
        vh.tvName.setText(object.getItem());
        // A recycled holder may come from a heading row with the separator hidden, so it is shown
        // again before the type decides.
        vh.vSep.setVisibility(View.VISIBLE);
        // A type outside these four cases matches nothing, leaving the inputs' visibility as the
        // recycled view had it.
        switch (object.getAnswerType()) {
            case "heading":
                vh.vSep.setVisibility(View.GONE);
                vh.swCheck.setVisibility(View.GONE);
                vh.edtCheck.setVisibility(View.GONE);
                vh.tvName.setFont(1);
                vh.rlView.setBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, R.color.screen_bg));
                vh.tvName.setTextColor(
                    context.getColor(R.color.colorPrimary));
                break;
            case "combo":
                vh.edtCheck.setVisibility(View.VISIBLE);
                vh.swCheck.setVisibility(View.VISIBLE);
                String checkedLabel = object.getValue();
                // "checked/" has 8 characters, so a value "checked/abc" ticks the box and shows
                // "abc". A value without the prefix is shown whole with the box clear.
                if (checkedLabel.contains("checked/")) {
                    vh.swCheck.setChecked(true);
                    // drop the "checked/" prefix
                    checkedLabel = checkedLabel.substring(8);
                } else vh.swCheck.setChecked(false);
                // The text watcher fires here and rebuilds the value from the shown text,
                // re-adding "checked/" while the box is ticked.
                vh.edtCheck.setText(checkedLabel);
                break;
            case "switch":
                vh.edtCheck.setVisibility(View.GONE);
                vh.swCheck.setVisibility(View.VISIBLE);
                // Only the exact value "checked" ticks a switch; an empty or other value leaves it
                // clear.
                vh.swCheck.setChecked(
                    object.getValue().equals("checked"));
                break;
            case "text":
                vh.swCheck.setVisibility(View.GONE);
                // The watcher then stores the trimmed text back, so a value " note " becomes
                // "note".
                vh.edtCheck.setText(object.getValue());
                vh.edtCheck.setVisibility(View.VISIBLE);
                break;
        }
        // Undoes a recycled heading's font, background and title colour, and then applyTextColor
        // overrides the colours from the value.
        if (!object.getAnswerType().equals("heading")) {
            vh.tvName.setFont(3);
            vh.rlView.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(context, R.color.white));
            vh.tvName.setTextColor(
                context.getColor(R.color.item_list_content));
            applyTextColor(object.getValue(), vh.tvName, vh.edtCheck);
            // Turns web URLs in the item text into tappable links.
            Linkify.addLinks(vh.tvName, Linkify.WEB_URLS);
        }
    }

    /**
     * Enables sign-off only when every item whose type ends in "switch" equals "checked" and every
     * one ending in "combo" starts with "checked/". Headings and text answers never block it, and
     * an empty list passes. Example: switch "checked", combo "checked/ok" and text "" enable it,
     * while a combo value "ok" stops the loop at that item. It never disables the button and does
     * nothing once signedOff is set.
     */
    public static void updateSignOff(ChecklistAdapter adapter) {
        boolean isFinish = true;
        for (final ChecklistEntity entity : adapter.items)
            if ((entity.getAnswerType().endsWith("switch") &&
                    !entity.getValue().equals("checked")) ||
                (entity.getAnswerType().endsWith("combo") &&
                    !entity.getValue().
                        startsWith("checked/"))) {
                isFinish = false;
                break;
            }
        if (isFinish && !((CheckListFragment) adapter.callback).signedOff) {
            ((CheckListFragment) adapter.callback).btnSignOff.setEnabled(true);
            ((CheckListFragment) adapter.callback).btnSignOff.invalidate();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through ChecklistAdapter$ViewHolder_ViewBinding, which
     * also attaches the listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_checklist_tv_name)
        public CustomTextView tvName;
        @BindView(R.id.item_checklist_sw)
        public CheckBox swCheck;
        @BindView(R.id.item_checklist_edt)
        public EditText edtCheck;
        @BindView(R.id.item_check_list_view)
        public ConstraintLayout rlView;
        @BindView(R.id.item_checklist_v_sep)
        public View vSep;

        // Enclosing adapter, reached from the generated view binding
        final ChecklistAdapter adapter = ChecklistAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is kept by reference, so the binding's listeners change the caller's entities
     * directly.
     */
    public ChecklistAdapter(List<ChecklistEntity> list,
        ChecklistCallback checklistCallback) {
        this.items = list;
        this.callback = checklistCallback;
    }
}
