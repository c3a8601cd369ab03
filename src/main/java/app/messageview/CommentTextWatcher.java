package app.messageview;

import android.text.Editable;
import android.text.TextWatcher;

import au.com.dortelio.ui.view.messageview.MessageView;

/**
 * Keeps the comment being typed on the shown message, so the draft comes back when the view is
 * bound to the same message again.
 */
public final class CommentTextWatcher implements TextWatcher {
    public final MessageView messageView;

    public CommentTextWatcher(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        messageView.getMMedia().setData(String.valueOf(s));
    }
}
