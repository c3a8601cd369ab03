/*
 * Dialog button handler that opens the configured app URL in a custom tab, then finishes the main
 * activity.
 */
package app.prompt;

import android.content.DialogInterface;

import au.com.dortelio.ui.main.MainActivity;

import app.util.CustomPreferences;
import app.util.Navigator;

public final class UpdatePromptOkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UpdatePromptOkListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Navigator.Actions.openInCustomTab(this.activity, CustomPreferences.getString("PREF_CONFIG_APP_URL", ""));
        // Resets to zero the prompt time that PromptDismissListener records as the current time.
        CustomPreferences.putLong("pref_update_prompt_time", 0L);
        this.activity.finish();
    }

}
