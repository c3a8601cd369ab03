package e.a.a.a.qip;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.util.CustomPreferences;

import au.com.dortelio.entity.QipEntity;

import c0.c0_2;

import x.j;
import x.o.c.h;

/**
 * Fetches the QIP record for the current centre and user.
 */
public final class QipPresenter extends BaseViewModel<QipView> {
    public final j sendQip() {
        ApiService apiService = new SleepServiceClient().sleepService;
        // Missing preferences are sent as empty strings.
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        h.d(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");
        String userId = CustomPreferences.getString("pref_user_id", "");
        h.d(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        h.d(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        apiService.getQip(centreId, userId, token).A(new BaseCallback<QipEntity>() {
            @Override // app.base.callback.BaseCallback
            public void b(c0.d<QipEntity> call, c0_2<QipEntity> apiResponse) {
                h.e(call, "call");
                h.e(apiResponse, "response");
                QipView qipView = (QipView) QipPresenter.this.view;
                // The view may be detached when the reply arrives; the reply is then dropped.
                if (qipView != null) {
                    // The response body is passed on as is.
                    qipView.showQip(apiResponse.b);
                }
            }

            @Override // app.base.callback.BaseCallback
            public void a(c0.d<QipEntity> call, Throwable th) {
                h.e(call, "call");
                h.e(th, "t");
                QipView qipView = (QipView) QipPresenter.this.view;
                // On failure, progress ends and nothing else is shown.
                if (qipView != null) {
                    qipView.dismissProgress();
                }
            }
        });
        // Returns as soon as the request is queued; the result arrives only through the callback.
        return j.a;
    }
}
