/*
 * Receives progress and completion results from an upload service for one QIP media item and
 * drives the QIPActivity through them. Code 200 carries upload progress for the loading dialog,
 * and code 201 carries the final outcome. On success, unless the media was dismissed meanwhile, it
 * sends the new media URL, token, user id, centre id and element name to updateQip.
 * QipUploadCallback then marks the item at the stored position.
 */
package e.a.a.a.qip;

import android.os.Bundle;

import app.ui.loading.CatLoadingDialogFragment;
import app.receiver.CallbackResultReceiver;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.qip.QIPActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import app.util.JsonUtils;

public final class QipUploadListener implements CallbackResultReceiver.ResultListener {
    public final QIPActivity activity;
    public final int position;
    public final String element;

    public QipUploadListener(QIPActivity activity, int position, String element) {
        this.activity = activity;
        this.position = position;
        this.element = element;
    }

    @Override // app.receiver.CallbackResultReceiver.ResultListener
    public void onResult(int resultCode, Bundle bundle) {
        // Result codes other than 200 and 201 are ignored.
        if (resultCode != 200) {
            if (resultCode == 201) {
                if (bundle.getBoolean("intent_upload_service_success")) {
                    QIPActivity qIPActivity = this.activity;
                    // If the user dismissed the media while it uploaded, the record is not updated
                    // and only the loading dialog closes.
                    if (qIPActivity.getMediaDismissed()) {
                        QIPActivity.Companion.hideLoading(qIPActivity);
                        return;
                    }
                    String mediaUrl = bundle.getString("intent_upload_service_media_url");
                    BaseViewModelActivity viewModelActivity = this.activity;
                    int position = this.position;
                    String element = this.element;
                    // The activity's presenter holder must already hold a QipPresenter; a null one
                    // throws here.
                    QipPresenter qipPresenter = (QipPresenter) viewModelActivity.presenterHolder.presenter;
                    Intrinsics.checkNotNull(qipPresenter);
                    JsonObject jsonObject = new JsonObject();
                    JsonUtils.addPreferenceProperties("pref_user_tkn", "", "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")", jsonObject, "Token", "pref_user_id", "", "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")", "UserId", "pref_centre_id", "", "CustomPreferences.getPre\u2026     \"\"\n                )", "CentreId");
                    jsonObject.addProperty("MediaUrl", mediaUrl);
                    jsonObject.addProperty("Element", element);
                    JsonObject requestBody = new JsonObject();
                    // The request carries the item's position into the callback so that the view
                    // can mark the right media item.
                    JsonUtils.wrapForRequest(requestBody, "qip", jsonObject).sleepService.updateQip(requestBody).enqueue(new QipUploadCallback(qipPresenter, position));
                    return;
                }
                // A failed upload shows an error string and closes the loading dialog; the QIP
                // record is left unchanged.
                this.activity.showError(R.string.injury_report_media_fails);
                QIPActivity.Companion.hideLoading(this.activity);
            }
        } else {
            int progress = bundle.getInt("intent_upload_service_progress");
            CatLoadingDialogFragment catLoadingDialogFragment = this.activity.mLoadingView;
            if (catLoadingDialogFragment != null) {
                catLoadingDialogFragment.setPercentage(progress);
            } else {
                // mLoadingView must be set before progress arrives; otherwise Kotlin's
                // uninitialized-property exception is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                throw null;
            }
        }
    }
}
