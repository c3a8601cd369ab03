/*
 * Loads the centre's hazard list and hands it to the view. loadHazards starts the view's progress
 * and reads the centre id, user id and token from preferences, each empty when unset. It then
 * calls getHazards on the IO scheduler and delivers the result on the main thread. There the
 * success handler ends progress and shows the list, while the error handler only ends progress.
 */
package e.a.a.a.hazard;

import android.annotation.SuppressLint;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.callback.SleepServiceClient;
import app.net.service.CentreApi;
import app.util.CustomPreferences;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class HazardPresenter extends BaseViewModel<HazardView> {
    /**
     * The value returned by subscribe(...) is not kept; the suppression silences the lint check for that.
     */
    @SuppressLint({"CheckResult"})
    public final void loadHazards() {
        // Unlike the handlers below, this call does not check for a null view, so loadHazards must
        // only be called while a view is attached.
        this.view.onViewReady();
        CentreApi centreApi = new SleepServiceClient().reportService;
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        Intrinsics.checkNotNullExpressionValue(centreId, "CustomPreferences.getPre\u2026     \"\"\n                )");
        String userId = CustomPreferences.getString("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        Intrinsics.checkNotNullExpressionValue(token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        // subscribeOn moves the network call off the main thread, and observeOn brings both
        // handlers back to it so they can touch the view.
        centreApi.getHazards(centreId, userId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object obj) {
                List list = (List) obj;
                HazardPresenter hazardPresenter = HazardPresenter.this;
                ViewModelView viewModelView = hazardPresenter.view;
                // The view may have detached while the request ran; in that case the list is
                // dropped.
                if (viewModelView != null) {
                    ((HazardView) viewModelView).dismissProgress();
                    HazardView hazardView = (HazardView) hazardPresenter.view;
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    hazardView.showHazards(list);
                }
            }
        }, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Object obj) {
                // The error is swallowed once progress ends, and the view gets no list or message.
                HazardPresenter hazardPresenter = HazardPresenter.this;
                ViewModelView viewModelView = hazardPresenter.view;
                if (viewModelView != null) {
                    ((HazardView) viewModelView).dismissProgress();
                }
            }
        });
    }
}
