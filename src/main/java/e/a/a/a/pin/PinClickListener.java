/*
 * One listener class serves several PIN screen controls, chosen by the action code given at
 * construction: 0 submits the PIN, while 1, 2 and 3 all open the attendance dialog, which picks
 * its mode from the clicked view's id.
 */
package e.a.a.a.pin;

import android.view.View;

public final class PinClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public PinClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            PinFragment.submitPin((PinFragment) this.owner);
        } else if (action == 1) {
            ((PinFragment) this.owner).showAttendanceDialog(view);
        } else if (action != 2) {
            if (action != 3) {
                // Any other code makes onClick throw a NullPointerException.
                throw null;
            }
            ((PinFragment) this.owner).showAttendanceDialog(view);
        } else {
            ((PinFragment) this.owner).showAttendanceDialog(view);
        }
    }
}
