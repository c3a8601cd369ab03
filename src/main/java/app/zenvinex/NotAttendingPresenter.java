/*
 * Builds the not-attending requests. The centre id, user id and token come from stored
 * preferences, with empty strings when they are unset. Each call creates a new SleepServiceClient
 * and queues its request asynchronously, and the replies go to the matching callback class.
 */
package app.zenvinex;

import app.base.BaseViewModel;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import com.google.gson.JsonObject;

/**
 * Holds the view that the not-attending callbacks read.
 */
public final class NotAttendingPresenter extends BaseViewModel<NotAttendingView> {

    /**
     * Loads the user's children; they go to showAttendingUsers.
     */
    public final void getUsers() {
        // Preferences are read at call time, so a changed login applies to the next request.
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
        // The payload has the shape {"attendance": {Token, ChildId, RoomId, Comments,
        // AttendanceDate, Signature}}, and dates is sent as a single string, unchanged.
        JsonObject attendance = new JsonObject();
        attendance.addProperty("Token", CustomPreferences.getPreference("pref_user_tkn", ""));
        attendance.addProperty("ChildId", childId);
        attendance.addProperty("RoomId", roomId);
        attendance.addProperty("Comments", comment);
        attendance.addProperty("AttendanceDate", dates);
        attendance.addProperty("Signature", signatureUrl);
        JsonObject request = new JsonObject();
        request.add("attendance", attendance);
        new SleepServiceClient().sleepService.markNotAttending(request).enqueue(new NotAttendingSubmitCallback(this));
    }
}
