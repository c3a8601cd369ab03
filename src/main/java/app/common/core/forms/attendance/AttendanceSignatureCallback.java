package app.common.core.forms.attendance;

import app.attendance3.AttendancePresenter;
import app.attendance3.StatusCallback;

/**
 * Reply to saving a child's attendance signature: either way the attendance list is refreshed.
 */
public class AttendanceSignatureCallback extends StatusCallback {
    public AttendanceSignatureCallback(AttendancePresenter presenter) {
        super(presenter);
    }
}
