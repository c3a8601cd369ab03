/*
 * Contract for the clock screen, used by the clock presenter and its callbacks.
 */
package e.a.a.a.clock;

import app.base.ViewModelView;

public interface ClockView extends ViewModelView {
    void setOnDuty(boolean onDuty);

    void updateStatus(boolean checkedIn, boolean fromLog);
}
