/*
 * Dialog button handler that stores the current time in milliseconds as the last update-prompt
 * time. It holds no state, so a single shared instance is exposed.
 */
package app.prompt;

import android.content.DialogInterface;

import app.util.CustomPreferences;

import java.util.Date;

public final class PromptDismissListener implements DialogInterface.OnClickListener {
    public static final PromptDismissListener instance = new PromptDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomPreferences.putLong("pref_update_prompt_time", new Date().getTime());
    }

}
