package app.attendance4;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.callback.BaseCallback;
import app.base.callback.ReportServiceClient;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class AttendancePresenter extends BaseViewModel<AttendanceView> {
    /**
     * Shows the response body as the record result, then dismisses progress.
     */
    public final class ReportCallback extends BaseCallback<BaseEntity> {
        @Override
        public void onFailure(Call<BaseEntity> call, Throwable t) {
            ViewModelView currentView = view;
            if (currentView != null) {
                ((AttendanceView) currentView).dismissProgress();
            }

        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            // view is read once, and the result is shown only while a view is attached. Failures
            // just dismiss the progress.
            ViewModelView currentView = view;
            if (currentView != null) {
                ((AttendanceView) currentView).showRecordResult(response.body());
                view.dismissProgress();
            }
        }
    }

    /**
     * Loads the attendances of the room (or "-" for all rooms) on the date. isReset is passed on
     * to showReports, which then refills the current list instead of building a new one.
     */
    public void loadAttendances(String roomId, String date, boolean isReset) {
        new SleepServiceClient().sleepService.getAttendances(
                CustomPreferences.getString("pref_centre_id", ""),
                CustomPreferences.getString("pref_user_id", ""),
                CustomPreferences.getString("pref_user_tkn", ""),
                date, roomId).enqueue(new ReportLoadCallback(this, isReset));
    }

    /**
     * Signs the child in, or out when isSignOut is set, in the room; the reply goes to
     * showRecordResult.
     */
    public void checkInOrOut(boolean isSignOut, String childId, String roomId) {
        if (view != null) {
            view.onViewReady();
        }
        JsonObject attendance = staffFields();
        attendance.addProperty("ChildId", childId);
        attendance.addProperty("RoomId", roomId);
        JsonObject request = new JsonObject();
        request.add("attendance", attendance);
        ReportServiceClient client = new ReportServiceClient();
        if (isSignOut) {
            client.reportDataService.signOutChild(request).enqueue(new ReportCallback());
        } else {
            client.reportDataService.signInChild(request).enqueue(new ReportCallback());
        }
    }

    /**
     * Records that the child does not attend on the date; AttendanceCallback shows the outcome.
     */
    public void markNotAttending(String childId, String roomId, String date) {
        if (view != null) {
            view.onViewReady();
        }
        JsonObject attendance = staffFields();
        attendance.addProperty("ChildId", childId);
        attendance.addProperty("RoomId", roomId);
        attendance.addProperty("AttendanceDate", date);
        JsonObject request = new JsonObject();
        request.add("attendance", attendance);
        new SleepServiceClient().sleepService.markNotAttending(request).enqueue(new AttendanceCallback(this));
    }

    /**
     * Adds a new attendance entry for the child; RecordedCallback reports it through setEmptyState.
     */
    public void recordNewEntry(String childId) {
        if (view != null) {
            view.onViewReady();
        }
        JsonObject attendance = staffFields();
        attendance.addProperty("ChildId", childId);
        JsonObject request = new JsonObject();
        request.add("attendance", attendance);
        new SleepServiceClient().sleepService.recordNewEntry(request).enqueue(new RecordedCallback(this));
    }

    /**
     * Moves the children's attendances on the date to the room; AttendanceUpdatedCallback reports
     * the outcome through onRoomUpdated.
     */
    public void changeChildrenRoom(List<ReportEntity> children, RoomEntity room, String date) {
        if (view != null) {
            view.onViewReady();
        }
        JsonObject attendance = staffFields();
        attendance.addProperty("RoomId", room.getId());
        attendance.addProperty("RoomName", room.getRoomName());
        attendance.addProperty("AttendanceDate", date);
        JsonArray childIds = new JsonArray();
        for (ReportEntity child : children) {
            childIds.add(child.getChildId());
        }
        attendance.add("ChildIds", childIds);
        JsonObject request = new JsonObject();
        request.add("attendance", attendance);
        new SleepServiceClient().sleepService.updateAttendanceRoom(request).enqueue(new AttendanceUpdatedCallback(this));
    }

    // Token, staff and centre of the signed-in staff member, sent with every change
    private static JsonObject staffFields() {
        JsonObject fields = new JsonObject();
        fields.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
        fields.addProperty("StaffId", CustomPreferences.getString("pref_user_id", ""));
        fields.addProperty("Staff", UserNameKt.getFullName());
        fields.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
        return fields;
    }
}
