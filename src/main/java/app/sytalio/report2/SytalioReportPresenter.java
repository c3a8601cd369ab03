package app.sytalio.report2;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

/**
 * Holds the SytalioReportView, and callbacks skip their work once it is null.
 */
public final class SytalioReportPresenter extends BaseViewModel<SytalioReportView> {

    /**
     * Loads one child's sytalio change history; it goes to showSytalioChanges.
     */
    public final void showSytalioPopup(String childId) {
        new SleepServiceClient().sleepService.getChildSytalioChanges(
                CustomPreferences.getPreference("pref_centre_id", ""),
                CustomPreferences.getPreference("pref_user_id", ""),
                CustomPreferences.getPreference("pref_user_tkn", ""), childId)
                .enqueue(new SytalioPopupCallback(this));
    }
}
