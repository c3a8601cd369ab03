/*
 * View contract for posting messages, reporting the outcome and a message id.
 */
package app.messageboard.post;

import app.base.ViewModelView;

public interface MessagePostView extends ViewModelView {
    void showResult(boolean result, String messageId);
}
