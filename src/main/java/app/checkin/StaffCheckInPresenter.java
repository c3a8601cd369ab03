/*
 * Sends a staff member's room sign-in or sign-out to the server and reports the outcome to the
 * check-in view. submitCheckIn builds a JSON body from the stored token, staff id and centre id
 * plus the room and type, then enqueues it. The response either rejects the change, unchecking the
 * caller's RoomEntity and calling onCheckInRejected, or shows a checked-in or checked-out message.
 */
package app.checkin;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.staffcheckin.StaffCheckInActivity.CheckInType;
import au.com.dortelio.us.R;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import retrofit2.Response;
import retrofit2.Call;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public class StaffCheckInPresenter extends BaseViewModel<StaffCheckInView> {
    /**
     * The view must be attached on entry, since onViewReady is called on it without a null check.
     */
    public void submitCheckIn(final RoomEntity roomEntity, final CheckInType checkInType) {
        this.view.onViewReady();
        final JsonObject jsonObject = new JsonObject();
        final String token = CustomPreferences.getString("pref_user_tkn", "");
        // Throws NullPointerException if the preference lookup returned null; the same guard
        // follows for staff id and centre id.
        Intrinsics.checkNotNullExpressionValue(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        jsonObject.addProperty("Token", token);
        final String staffId = CustomPreferences.getString("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(staffId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        jsonObject.addProperty("StaffId", staffId);
        jsonObject.addProperty("RoomId", roomEntity.getId());
        jsonObject.addProperty("RoomName", roomEntity.getRoomName());
        final String centreId = CustomPreferences.getString("pref_centre_id", "");
        Intrinsics.checkNotNullExpressionValue(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");
        jsonObject.addProperty("CentreId", centreId);
        jsonObject.addProperty("StaffName", UserNameKt.getFullName());
        // Status is the type's string lowercased, so with the default enum toString SIGNIN is sent
        // as "signin".
        jsonObject.addProperty("Status", (checkInType.toString().toLowerCase()));
        final JsonObject request = new JsonObject();
        // The fields are nested, so the body sent is {"status": {"Token": ..., "RoomId": ...,
        // ...}}.
        request.add("status", jsonObject);
        // A new client is made per call; enqueue returns at once and the callback runs when the
        // response arrives.
        new SleepServiceClient().service.updateStaffRoomStatus(request).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onResponse(final Call<BaseEntity> call, final Response<BaseEntity> apiResponse) {
                final StaffCheckInView staffCheckInView = StaffCheckInPresenter.this.view;
                if (staffCheckInView == null) {
                    return;
                }
                staffCheckInView.dismissProgress();
                // An HTTP error status means the request was not applied; the room is unchecked so
                // the list reverts, and no success message is shown.
                if (!apiResponse.isSuccessful()) {
                    roomEntity.setChecked(false);
                    StaffCheckInPresenter.this.view.onCheckInRejected();
                    return;
                }
                final Object body = apiResponse.body();
                // A null body skips this check and falls through to the success message. The
                // "check_into_centre_first" result is handled like an HTTP failure, plus an
                // explanatory error.
                if (body != null && ((BaseEntity) body).getResult().equals("check_into_centre_first")) {
                    StaffCheckInPresenter.this.view.showError(R.string.err_please_check_in_centre_before_sign_in_room);
                    roomEntity.setChecked(false);
                    StaffCheckInPresenter.this.view.onCheckInRejected();
                    return;
                }
                StaffCheckInView messageView;
                int messageId;
                // SIGNIN shows checked_in; any other CheckInType shows checked_out, both through
                // showError.
                if (checkInType.equals(CheckInType.SIGNIN)) {
                    messageView = StaffCheckInPresenter.this.view;
                    messageId = R.string.checked_in;
                }
                else {
                    messageView = StaffCheckInPresenter.this.view;
                    messageId = R.string.checked_out;
                }
                messageView.showError(messageId);
                StaffCheckInPresenter.this.view.dismissProgress();
            }
        });
    }
}
