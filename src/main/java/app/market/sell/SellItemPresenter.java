/*
 * Builds a JSON body for a swap-shop item from a positional string array plus stored user and
 * centre preferences. It sends the body as an add or update request on an IO thread and delivers
 * the reply on the main thread. SuccessCallback and ErrorCallback get the same mode as the
 * request, so the view learns whether an add or an update finished.
 */
package app.market.sell;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;

import app.base.callback.SleepServiceClient;
import app.base.BaseViewModel;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import app.util.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SellItemPresenter extends BaseViewModel<SellItemView> {

    @SuppressLint("CheckResult")
    public final void submitItem(String[] data, String id) {
        // Positions in data are 0 title, 1 description, 2 category, 3 media URL and 4 price, plus
        // 5 status on the update path only. An add therefore needs five entries and an update six.
        Intrinsics.checkNotNullParameter(data, "params");
        JsonObject item = new JsonObject();
        item.addProperty("Title", data[0]);
        item.addProperty("Price", data[4]);
        item.addProperty("Category", data[2]);
        item.addProperty("MediaUrl", data[3]);
        item.addProperty("Description", data[1]);
        // Each preference read falls back to an empty string. The not-null check that follows
        // throws if the read still returns null.
        String pref_uid = CustomPreferences.getString("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(pref_uid, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
        item.addProperty("UserId", pref_uid);
        String pref_tkn = CustomPreferences.getString("pref_user_tkn", "");
        Intrinsics.checkNotNullExpressionValue(pref_tkn, "CustomPreferences.getPre…s(Constants.PREF_TKN, \"\")");
        item.addProperty("Token", pref_tkn);
        item.addProperty("Username", UserNameKt.getFullName());
        String pref_centre = CustomPreferences.getString("pref_centre_id", "");
        Intrinsics.checkNotNullExpressionValue(pref_centre, "CustomPreferences.getPre…     \"\"\n                )");
        item.addProperty("CentreId", pref_centre);
        JsonObject body = JsonUtils.addCentreName("pref_centre_name", "",
                "CustomPreferences.getPre…     \"\"\n                )", item,
                "Centre", "item", item);
        io.reactivex.Observable observable;
        SuccessCallback onSuccess;
        ErrorCallback onError;

        // No id means a new item, otherwise the existing item is updated
        if (id == null || id.length() == 0) {
            // A new service client is created for every submission.
            observable = new SleepServiceClient().reportService.addSwapshopItem(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            onSuccess = new SuccessCallback<>(0, this);
            onError = new ErrorCallback<>(0, this);
        } else {
            item.addProperty("Status", data[5]);
            item.addProperty("Id", id);
            observable = new SleepServiceClient().reportService.updateSwapshopItem(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            onSuccess = new SuccessCallback<>(1, this);
            onError = new ErrorCallback<>(1, this);
        }
        // The returned Disposable is not kept, which is why CheckResult is suppressed, and the
        // request cannot be cancelled from here.
        observable.subscribe(onSuccess, onError);
    }
}
