/*
 * View contract that is told whether a feedback submission succeeded.
 */
package app.feedback;

import app.base.ViewModelView;

public interface FeedbackView extends ViewModelView {
    void onFeedbackSubmitted(boolean status);
}
