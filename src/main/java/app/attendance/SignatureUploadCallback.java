/*
 * Receives the result of a signature upload and, when a media URL comes back, submits the
 * attendance for the report's child, room and date with the comment and that URL. The submission
 * goes through AppUtils.submitAttendance with an AttendanceCallback built on the activity's
 * AttendancePresenter, so its outcome returns to that presenter.
 */
package app.attendance;

import android.os.Bundle;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;

import app.receiver.CallbackResultReceiver;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureUploadCallback implements CallbackResultReceiver.ResultListener {
    public final UpcomingDaysActivity activity;
    public final ReportEntity report;
    public final String comment;

    public SignatureUploadCallback(UpcomingDaysActivity activity, ReportEntity report, String comment) {
        this.activity = activity;
        this.report = report;
        this.comment = comment;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // resultCode is not checked. A failed upload gives an empty URL (null when the key is
        // absent); then the progress is closed and nothing is submitted.
        String url = resultData.getString("intent_upload_service_media_url");
        if (url == null || url.isEmpty()) {
            this.activity.showLoading(false);
            return;
        }
        BaseViewModelActivity activity = this.activity;
        // Child id, room id and attendance date must be non-null; a null value throws
        // NullPointerException from these checks before anything is submitted.
        String childId = this.report.getChildId();
        Intrinsics.checkNotNullExpressionValue(childId, "report.childId");
        String roomId = this.report.getRoomId();
        Intrinsics.checkNotNullExpressionValue(roomId, "report.roomId");
        String comment = this.comment;
        String attendanceDate = this.report.getAttendanceDate();
        Intrinsics.checkNotNullExpressionValue(attendanceDate, "report.attendanceDate");
        if (activity == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(childId, "childId");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(attendanceDate, "date");
        // The activity's view model must be an AttendancePresenter; any other type throws
        // ClassCastException here.
        AttendancePresenter attendancePresenter = (AttendancePresenter) activity.viewModelHelper.viewModel;
        if (attendancePresenter == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(childId, "childId");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(attendanceDate, "date");
        AppUtils.submitAttendance(childId, roomId, comment, attendanceDate, url, new AttendanceCallback(attendancePresenter));
    }
}
