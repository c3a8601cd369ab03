/*
 * Receives the upload service's result and continues form submission. It frees the bitmap and
 * reads the uploaded media URL from the result bundle. It then hands that URL, with the pending
 * upload list and media array, to the activity.
 */
package app.forms.details.click;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.receiver.CallbackResultReceiver;

import au.com.dortelio.ui.forms.details.FormDetailsActivity;

import com.google.gson.JsonArray;

import java.util.List;

public final class UploadResultCallback implements CallbackResultReceiver.ResultListener {

    public final FormDetailsActivity activity;

    public final Bitmap bitmap;

    public final List uploadList;

    public final JsonArray mediaArray;

    public UploadResultCallback(FormDetailsActivity activity, Bitmap bitmap, List uploadList, JsonArray mediaArray) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.uploadList = uploadList;
        this.mediaArray = mediaArray;
    }

    @Override
    public void onResult(int resultCode, Bundle bundle) {
        // Recycled before anything else, so the bitmap must not be drawn or read after this
        // callback runs.
        bitmap.recycle();
        final String mediaUrl = bundle.getString("intent_upload_service_media_url");
        activity.uploadMediaThenSubmit(mediaUrl, uploadList, mediaArray);
    }
}
