/*
 * Receives the result of a media upload and, when a URL comes back, records it and sends an update
 * request that sets that URL as the child's picture. The upload result arrives as a Bundle through
 * onResult. The update call runs on the io scheduler, and its outcome reaches the presenter's
 * attached view, cast to ChildDetailView, on the main thread. The URL list is the caller's own
 * list object, so this class appends to it rather than replacing it.
 */
package app.childdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.base.ViewModelView;
import app.base.callback.SleepServiceClient;
import app.receiver.CallbackResultReceiver;
import app.util.CustomPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import app.util.JsonUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class ChildPhotoUploader implements CallbackResultReceiver.ResultListener {

    public final ChildDetailPresenter presenter;

    /**
     * Collects each URL received so far; the success path reports element 0, the first URL ever
     * added to this list.
     */
    public final ArrayList uploadedUrls;

    public final String childId;

    public final BaseActivity activity;

    @SuppressLint("CheckResult")
    @Override
    public void onResult(int resultCode, Bundle resultData) {
        ViewModelView view = null;
        String uploadedUrl = resultData.getString("intent_upload_service_media_url");
        // A missing or empty URL counts as a failed upload: the view gets false with an empty
        // message and picture, and no request is sent.
        if (uploadedUrl == null || uploadedUrl.length() == 0) {
            view = this.presenter.view;
            if (view != null) {
                ((ChildDetailView) view).showUploadResult(false, "", "");
                return;
            }
        } else {
            // Appended before the request is sent, so the list grows even if the update later
            // fails.
            this.uploadedUrls.add(uploadedUrl);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Id", this.childId);
            // Token and user id come from stored preferences, with an empty string as the default
            // when absent.
            String accessToken = CustomPreferences.getString("pref_user_tkn", "");
            jsonObject.addProperty("Token", accessToken);
            String userId = CustomPreferences.getString("pref_user_id", "");
            jsonObject.addProperty("UserId", userId);
            jsonObject.addProperty("Picture", uploadedUrl);
            // The request sent is whatever this helper returns, given jsonObject, the centre
            // preference key and the CentreId property name.
            JsonObject request = JsonUtils.addCentrePrefs("pref_centre_id", "",
                    "CustomPreferences.getPre\u2026     \"\"\n                )",
                    jsonObject, "CentreId", "child", jsonObject);
            // Each upload result builds a fresh client; the consumers run on the main thread, so
            // they may touch the view.
            new SleepServiceClient().reportService
                    .updateChild(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            BaseEntity entity = (BaseEntity) o;
                            ViewModelView view = ChildPhotoUploader.this.presenter.view;
                            // A detached view or null entity drops the result without telling
                            // anyone.
                            if (view != null && entity != null) {
                                ((ChildDetailView) view).showUploadResult(true, ChildPhotoUploader.this.activity.getString(R.string.msg_post_success), (String) ChildPhotoUploader.this.uploadedUrls.get(0));
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Throwable t = (Throwable) o;
                            ViewModelView view = ChildPhotoUploader.this.presenter.view;
                            // Failures pass the throwable's message to the view with an empty
                            // picture.
                            if (view != null) {
                                ((ChildDetailView) view).showUploadResult(false, t.getMessage(), "");
                            }
                        }
                    });
        }
    }

    public ChildPhotoUploader(ChildDetailPresenter presenter, ArrayList uploadedUrls, String childId, BaseActivity activity) {
        this.presenter = presenter;
        this.uploadedUrls = uploadedUrls;
        this.childId = childId;
        this.activity = activity;
    }
}
