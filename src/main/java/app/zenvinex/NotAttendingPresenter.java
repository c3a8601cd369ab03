package app.zenvinex;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util2.AppUtils;

/**
 * Holds the view that the not-attending callbacks read.
 */
public final class NotAttendingPresenter extends BaseViewModel<NotAttendingView> {

    /**
     * Loads the user's children; they go to showAttendingUsers.
     */
    public final void getUsers() {
        new SleepServiceClient().sleepService.getUsers(
                CustomPreferences.getPreference("pref_centre_id", ""),
                CustomPreferences.getPreference("pref_user_id", ""),
                CustomPreferences.getPreference("pref_user_tkn", ""))
                .enqueue(new NotAttendingListCallback(this));
    }

    /**
     * Sends the child's not-attending record for the given dates with the signature's URL.
     */
    public final void submitNotAttending(String childId, String roomId, String comment, String dates,
                                         String signatureUrl) {
        AppUtils.submitAttendance(childId, roomId, comment, dates, signatureUrl,
                new NotAttendingSubmitCallback(this));
    }
}
