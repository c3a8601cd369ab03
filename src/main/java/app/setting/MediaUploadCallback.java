/*
 * Handles the result of a profile picture upload. A missing or empty media URL is reported to the
 * view as a failed post. Otherwise the URL is written into the caller's urls array and sent with
 * the user's id, token and type from preferences to the staff picture endpoint. The request runs
 * on the IO scheduler, and its outcome is delivered on the main thread to the presenter's view.
 * Each outcome is reported as success or failure.
 */
package app.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import app.base.ViewModelView;
import app.base.callback.ReportServiceClient;
import app.receiver.CallbackResultReceiver;

import app.util.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUploadCallback implements CallbackResultReceiver.ResultListener {
    public final UserPresenter presenter;
    public final String[] urls;
    public final BaseActivity activity;

    public MediaUploadCallback(UserPresenter userPresenter, String[] urls, BaseActivity baseActivity) {
        this.presenter = userPresenter;
        this.urls = urls;
        this.activity = baseActivity;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onResult(int resultCode, Bundle bundle) {
        // Only this URL decides the outcome; resultCode is not read.
        String mediaUrl = bundle.getString("intent_upload_service_media_url");
        if (mediaUrl == null || mediaUrl.length() == 0) {
            ViewModelView view = presenter.view;
            if (view == null) {
                return;
            }
            ((UserView) view).onPostResult(false, "", "");
            return;
        }
        // Written into the array passed by the caller, so the caller can read the uploaded URL
        // after this returns.
        urls[0] = mediaUrl;
        JsonObject jsonObject = new JsonObject();
        JsonUtils.addPrefFields("pref_user_id", "", "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")", jsonObject, "Id", "pref_user_tkn", "", "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")", "Token", "pref_user_type", "", "CustomPreferences.getPre\u2026tants.PREF_USER_TYPE, \"\")", "UserType");
        JsonObject addField = JsonUtils.addField(jsonObject, "Picture", mediaUrl, "user", jsonObject);
        // The subscription is not kept, so a reply can arrive after the view detaches; both
        // handlers therefore check the view at delivery time.
        new ReportServiceClient().staffService.uploadPicture(addField).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public final void accept(Object response) {
                BaseEntity baseEntity = (BaseEntity) response;
                ViewModelView view = presenter.view;
                // Success passes the stored URL as the identifier along with the localized success
                // message.
                if (view != null && baseEntity != null) {
                    ((UserView) view).onPostResult(true, activity.getString(R.string.msg_post_success), urls[0]);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                ViewModelView view = presenter.view;
                if (view != null) {
                    ((UserView) view).onPostResult(false, throwable.getMessage(), "");
                }
            }
        });
    }

}
