/*
 * Fetches the QIP entity for the current centre and user and passes it to the view. It also owns
 * the view that QipUploadCallback reports media uploads to. sendQip reads the centre id, user id
 * and token from preferences, enqueues getQip, and returns at once without waiting for the reply.
 */
package e.a.a.a.qip;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.util.CustomPreferences;

import au.com.dortelio.entity.QipEntity;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class QipPresenter extends BaseViewModel<QipView> {
    public final Unit sendQip() {
        ApiService apiService = new SleepServiceClient().sleepService;
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        Intrinsics.checkNotNullExpressionValue(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");
        String userId = CustomPreferences.getString("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        Intrinsics.checkNotNullExpressionValue(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        // enqueue runs the request in the background, and Retrofit later calls exactly one of
        // onResponse or onFailure; on Android these run on the main thread.
        apiService.getQip(centreId, userId, token).enqueue(new BaseCallback<QipEntity>() {
            @Override // app.base.callback.BaseCallback
            public void onResponse(Call<QipEntity> call, Response<QipEntity> apiResponse) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                QipView qipView = (QipView) QipPresenter.this.view;
                if (qipView != null) {
                    // Retrofit calls onResponse for any HTTP response, including error statuses,
                    // in which case body() is null and showQip receives null. Progress is not
                    // dismissed on this path.
                    qipView.showQip(apiResponse.body());
                }
            }

            @Override // app.base.callback.BaseCallback
            public void onFailure(Call<QipEntity> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                QipView qipView = (QipView) QipPresenter.this.view;
                if (qipView != null) {
                    // On a network or parsing failure only the progress indicator ends, and the
                    // view gets no entity.
                    qipView.dismissProgress();
                }
            }
        });
        // Returns Unit.INSTANCE for Kotlin callers; the fetched entity reaches the view only
        // through the callback, never through this return value.
        return Unit.INSTANCE;
    }
}
