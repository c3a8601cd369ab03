/*
 * View contract for meeting details, adding a boolean outcome callback.
 */
package app.meeting.staff;

import app.base.ViewModelView;

public interface MeetingDetailView extends ViewModelView {
    void showResult(boolean result);
}
