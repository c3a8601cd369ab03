/*
 * Listens for an upload service result on the post detail screen. A successful, uncancelled upload
 * posts the comment with the returned media URL, while a failed one closes the progress dialog and
 * shows the upload failure message.
 */
package app.post.detail;

import android.os.Bundle;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.us.R;

import app.receiver.CallbackResultReceiver;

public final class PostResultReceiver implements CallbackResultReceiver.ResultListener {

    public final PostDetailActivity activity;

    public PostResultReceiver(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // Only result code 201 is acted on; every other code is ignored.
        if (resultCode != 201) return;

        if (resultData.getBoolean("intent_upload_service_success")) {
            // A cancelled upload returns without posting or closing the dialog.
            if (FileUploadService.cancelled) return;
            // A missing URL becomes an empty string before posting.
            String mediaUrl = resultData.getString("intent_upload_service_media_url") == null
                    ? ""
                    : resultData.getString("intent_upload_service_media_url");
            activity.postComment(mediaUrl);
            return;
        }
        BaseActivity baseActivity = activity;
        try {
            baseActivity.progressDialog.dismiss();
        } catch (Exception e) {
            // failures while dismissing are ignored
        }
        baseActivity.showError(R.string.upload_fails);
    }
}
