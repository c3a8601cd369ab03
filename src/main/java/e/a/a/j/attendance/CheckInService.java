/*
 * Sends the two kinds of attendance requests. checkInWithSignature logs in by PIN and leaves the
 * rest to UserLoginCallback, which may upload a signature. checkIn posts a staff check-in built
 * from stored preferences plus the PIN and an optional room, answered through
 * StaffCheckInCallback. Both show the activity's loading indicator first and rely on their
 * callbacks to hide it.
 */
package e.a.a.j.attendance;

import android.graphics.Bitmap;

import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.JsonObject;

import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppUtils;

public final class CheckInService {
    /**
     * signature may be null and is only used when type is public_mode_rp; a null act, pin or
     * callback makes the checks throw before loading is shown.
     */
    public final void checkInWithSignature(BaseActivity act, String pin, int type, Bitmap signature, AttendanceCallback callback) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(callback, "callback");
        act.showLoading();
        AppUtils.loginWithPin(pin, new UserLoginCallback(this, act, callback, type, signature));
    }

    public final void checkIn(BaseActivity act, String pin, String roomId, String roomName, int type, AttendanceCallback callback) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(roomName, "roomName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        act.showLoading();
        JsonObject jsonObject = new JsonObject();
        // The stored user id, token and centre id default to empty strings when absent, so the
        // request is still sent with empty values.
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        jsonObject.addProperty("Id", userId);
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        Intrinsics.checkNotNullExpressionValue(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        jsonObject.addProperty("Token", token);
        jsonObject.addProperty("Pin", pin);
        // Room fields are added only for a non-empty room name. Staff sign-in passes empty
        // strings, so its body holds just Id, Token, Pin and CentreId.
        if (roomName.length() > 0) {
            jsonObject.addProperty("Room", roomName);
            jsonObject.addProperty("RoomId", roomId);
        }
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        Intrinsics.checkNotNullExpressionValue(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");
        jsonObject.addProperty("CentreId", centreId);
        // The request body wraps the check-in data under "staff"
        JsonObject staffObject = new JsonObject();
        staffObject.add("staff", jsonObject);
        // A new client is created for each call, and StaffCheckInCallback handles the reply
        // asynchronously.
        new SleepServiceClient().
            sleepService.checkInStaff(staffObject).enqueue(new StaffCheckInCallback(callback, type, act));
    }
}
