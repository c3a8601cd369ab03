/*
 * Opens the excursion risk-management page for the current excursion when its view is clicked. The
 * link carries the saved user id, token and centre id from preferences and the activity's
 * excursion id, in the order of the format string's four placeholders.
 */
package app.excursion;

import android.view.View;

import au.com.dortelio.ui.excursion.ExcursionActivity;

import app.util.CustomPreferences;
import app.client.core.util.DialogUtils;
import app.util.JsonUtils;

public final class ExcursionRiskMgmtClickListener implements View.OnClickListener {
    public final ExcursionActivity activity;

    public ExcursionRiskMgmtClickListener(ExcursionActivity excursionActivity) {
        this.activity = excursionActivity;
    }

    @Override
    public void onClick(View view) {
        // Missing preferences fall back to "", so the page is still opened, with empty query
        // values.
        DialogUtils.mediaSender.openUrl(
                this.activity,
                JsonUtils.format(new Object[]{CustomPreferences.getPrefs("pref_user_id", ""), CustomPreferences.getPrefs("pref_user_tkn", ""), CustomPreferences.getPrefs("pref_centre_id", ""), this.activity.mExcursion.getId()}, 4, "https://portal.example/app/excursion-riskmgmt.aspx?uid=%s&tkn=%s&centreId=%s&excursionId=%s", "java.lang.String.format(format, *args)")
        );
    }
}
