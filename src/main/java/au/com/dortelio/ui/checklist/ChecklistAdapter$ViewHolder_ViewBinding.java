/*
 * Binds the checklist row's views into a ChecklistAdapter.ViewHolder and attaches two listeners
 * that write user input back into the ChecklistEntity at the holder's current adapter position in
 * the adapter's items list. Ticking or unticking the checkbox and editing the text both rebuild
 * that entity's value string. For a "combo" answer the value is JsonUtils.concat of "checked/" and
 * the trimmed text while ticked, otherwise the bare text. For other types the checkbox stores
 * "checked" or an empty string. Changes that can complete the list call
 * ChecklistAdapter.updateSignOff, while unticking disables the sign-off button on the
 * CheckListFragment reached by casting the adapter's callback.
 */
package au.com.dortelio.ui.checklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import butterknife.Unbinder;

import app.util.JsonUtils;

import butterknife.internal.Utils;

public class ChecklistAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View swCheckView;
    public View edtCheckView;
    public TextWatcher edtTextWatcher;

    public ChecklistAdapter$ViewHolder_ViewBinding(ChecklistAdapter.ViewHolder viewHolder,
        View source) {
        View view;
        viewHolder.tvName = Utils.findRequiredViewAsType(
            source, R.id.item_checklist_tv_name,
            "field 'tvName'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.item_checklist_sw,
            "field 'swCheck' and method 'onClick'");
        viewHolder.swCheck = Utils.castView(
            view, R.id.item_checklist_sw, "field 'swCheck'",
            CheckBox.class);
        swCheckView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                // Fires for user taps and also when onBindViewHolder calls setChecked with a
                // different state, so binding a row can rewrite its entity's value.
                @Override
                public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked) {
                    // getAdapterPosition is negative when the holder has no current position, for
                    // example while its row is being removed, so returning here keeps items.get
                    // from failing on -1.
                    if (viewHolder.getAdapterPosition() < 0) {
                        return;
                    }
                    final ChecklistEntity checklist = viewHolder.adapter
                        .items.get(viewHolder.getAdapterPosition());
                    String value = viewHolder.edtCheck.getText()
                        .toString().trim();
                    // A ticked switch becomes exactly "checked", the only switch value that
                    // onBindViewHolder and updateSignOff treat as ticked.
                    if (viewHolder.swCheck.isChecked()) {
                        checklist.setValue(
                            checklist.getAnswerType()
                                .equals("combo") ?
                                JsonUtils.concat("checked/", value) :
                                "checked"
                        );
                        // Only this branch and text edits call updateSignOff, which can enable the
                        // button but never disables it.
                        ChecklistAdapter.updateSignOff(viewHolder.adapter);
                    } else {
                        // Unticking stores the bare trimmed text for a combo, or an empty value
                        // for a switch, and disables sign-off, unless the list is already signed
                        // off.
                        checklist.setValue(
                            checklist.getAnswerType()
                                .equals("combo") ? value : ""
                        );
                        if (!((CheckListFragment) viewHolder
                            .adapter.callback).signedOff) {
                            ((CheckListFragment) viewHolder
                                .adapter.callback).btnSignOff.setEnabled(false);
                            ((CheckListFragment) viewHolder
                                .adapter.callback).btnSignOff.invalidate();
                        }
                    }
                    // Recolours the name and the text from the new value, so the row turns
                    // colorPrimary as soon as the value contains "checked".
                    viewHolder.adapter.applyTextColor(
                        checklist.getValue(),
                        viewHolder.tvName, viewHolder.edtCheck
                    );
                }
            });
        view = Utils.findRequiredView(source, R.id.item_checklist_edt,
            "field 'edtCheck' and method 'onTextChanged'");
        viewHolder.edtCheck = Utils.castView(view, R.id.item_checklist_edt,
            "field 'edtCheck'", EditText.class);
        edtCheckView = view;
        // Kept in a field, and only onTextChanged acts. It runs on every keystroke and also when
        // onBindViewHolder calls setText on a recycled row.
        edtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                int start, int count, int after) {}

            @Override
            public void onTextChanged(
                CharSequence s, int start, int before, int count) {
                if (viewHolder.getAdapterPosition() < 0) {
                    return;
                }
                final ChecklistEntity checklist =
                    viewHolder.adapter.items.get(viewHolder.getAdapterPosition());
                String value = viewHolder.edtCheck.getText()
                    .toString().trim();
                // While a combo is ticked the prefix is re-added on each edit, so typing keeps the
                // tick encoded in the value. Text answers store just the plain trimmed text.
                if (checklist.getAnswerType()
                    .equals("combo") &&
                    viewHolder.swCheck.isChecked())
                    value = JsonUtils.concat("checked/", value);
                checklist.setValue(value);
                // Re-checks sign-off after every edit, but only switch and combo values can block
                // it, so editing a text answer cannot change the outcome on its own.
                ChecklistAdapter.updateSignOff(viewHolder.adapter);
            }

            @Override
            public void afterTextChanged(final Editable s) {}
        };
        ((TextView) view).addTextChangedListener(edtTextWatcher);
        // findRequiredView and findRequiredViewAsType throw if the layout lacks the id or the view
        // has another type, so item_checklist must contain all five views.
        viewHolder.rlView = Utils.findRequiredViewAsType(
            source, R.id.item_check_list_view, "field 'rlView'",
            ConstraintLayout.class);
        viewHolder.vSep = Utils.findRequiredView(source, R.id.item_checklist_v_sep,
            "field 'vSep'");
    }

    @Override
    public void unbind() {
    }
}
