/*
 * Shared click handler with no state. It dismisses whichever dialog it is attached to, whatever
 * button was pressed, so the single instance can be reused across dialogs.
 */
package app.zenvinex;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
