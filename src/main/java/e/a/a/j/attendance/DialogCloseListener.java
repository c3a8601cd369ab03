/*
 * Click listener that dismisses the AlertDialog given at construction; the responsible-person
 * dialog uses it for cancel.
 */
package e.a.a.j.attendance;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCloseListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
