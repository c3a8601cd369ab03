/*
 * Checks the poll's "other" radio button whenever its free-text field gains focus, so typing an
 * answer selects that option; losing focus changes nothing.
 */
package app.post.action;

import android.view.View;

import app.ids.ViewIds;
import au.com.dortelio.ui.view.CustomRadioButton;
import au.com.dortelio.ui.view.postview.PostView;

public final class PollOtherFocusListener implements View.OnFocusChangeListener {
    public final PostView postView;

    public PollOtherFocusListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((CustomRadioButton) postView.findViewById(ViewIds.view_post_poll_rb_other)).setChecked(true, true);
        }
    }
}
