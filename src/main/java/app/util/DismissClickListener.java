package app.util;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // A click only closes the dialog passed in.
        this.dialog.dismiss();
    }

    public DismissClickListener( Dialog dialog) {
        this.dialog = dialog;
    }
}
