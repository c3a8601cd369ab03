/*
 * Closes the given dialog on any click, with no other effect; the clicked view is ignored.
 */
package app.ui.reflection.member;

import android.app.AlertDialog;
import android.view.View;

import androidx.annotation.NonNull;

public final class DismissClickListener implements View.OnClickListener {
    @NonNull
    private final AlertDialog dialog;

    public DismissClickListener(@NonNull AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
