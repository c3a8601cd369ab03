/*
 * Click listener that dismisses the AlertDialog given at construction; the PIN dialog uses it for
 * its cancel button.
 */
package e.a.a.j.attendance;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
