/*
 * Reacts to the poll's "other" option being checked or unchecked by managing its free-text field
 * and the poll's radio group.
 */
package app.post.action;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.ids.ViewIds;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.postview.PostView;

public final class PollOtherCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PostView postView;

    public PollOtherCheckedListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        ((CustomEditText) postView.findViewById(ViewIds.view_post_poll_edt_other)).setError(null);
        // The field's error is cleared on every change. When checked, postView's listener is
        // detached around clearCheck so clearing the group's selection does not fire it, then put
        // back.
        if (isChecked) {
            ((CustomEditText) postView.findViewById(ViewIds.view_post_poll_edt_other)).requestFocus();
            ((RadioGroup) postView.findViewById(ViewIds.view_post_rg_poll)).setOnCheckedChangeListener(null);
            ((RadioGroup) postView.findViewById(ViewIds.view_post_rg_poll)).clearCheck();
            ((RadioGroup) postView.findViewById(ViewIds.view_post_rg_poll))
                    .setOnCheckedChangeListener(postView.checkedChangeListener);
        } else {
            ((CustomEditText) postView.findViewById(ViewIds.view_post_poll_edt_other)).clearFocus();
        }
    }
}
