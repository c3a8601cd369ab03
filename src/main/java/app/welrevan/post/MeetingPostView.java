/*
 * View contract for posting meetings, with a boolean outcome callback.
 */
package app.welrevan.post;

import app.base.ViewModelView;

public interface MeetingPostView extends ViewModelView {
    void showResult(boolean result);
}
