/*
 * Counts finished signature uploads for the injury report. Each result stores its signature URL by
 * request code and bumps the activity's shared counter. When the counter equals signatureStatus,
 * it starts the media upload with InjuryUploadCallback, which then builds and submits the report.
 */
package app.injury.form;

import android.os.Bundle;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

import app.receiver.CallbackResultReceiver.ResultListener;
import app.util.MediaUtils;

public final class MediaUploadCallback implements ResultListener {
    public final InjuryReportActivity activity;
    public final int mediaIndex;

    public MediaUploadCallback(InjuryReportActivity activity, int mediaIndex) {
        this.activity = activity;
        this.mediaIndex = mediaIndex;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // Every result counts, whatever its code or success, so a failed upload still moves the
        // counter toward signatureStatus.
        activity.counter += 1;
        // mediaIndex picks which signature URL to store; an index matching no request code stores
        // nothing but is still counted.
        if (mediaIndex == activity.staffSignRequestCode)
            activity.staffSignatureUrl = resultData.getString(
                    "intent_upload_service_media_url");
        else if (mediaIndex == activity.witnessSignRequestCode)
            activity.witnessSignatureUrl = resultData.getString(
                    "intent_upload_service_media_url");
        else if (mediaIndex == activity.rpSignRequestCode)
            activity.rpSignatureUrl = resultData.getString(
                    "intent_upload_service_media_url");

        // Once every pending upload has reported back, upload the report media
        if (activity.counter == activity.signatureStatus) {
            // Reset first so a later round of signature uploads counts from zero.
            activity.counter = 0;
            final InjuryUploadCallback injuryCallback = new InjuryUploadCallback(activity);
            new MediaUtils().startUpload(activity, activity.mediaList, injuryCallback,
                    activity.taggedChildren.get(0).getChildId());
        }
    }
}
